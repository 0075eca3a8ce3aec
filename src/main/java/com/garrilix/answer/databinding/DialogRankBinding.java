/*
 * Abstract binding for the dialog_rank layout: it exposes the ranking views (three FirstThreeView
 * slots, a pull-to-refresh list, header images and several text views) as public fields. It also
 * declares bindable variables for a rank item, a network loader, a repository, a type and a click
 * proxy. A subclass implements the setters, and type is the only one with a getter here. All
 * inflate and bind overloads go through ViewDataBinding with R.layout.dialog_rank, fall back to
 * DataBindingUtil.getDefaultComponent() when no component is given, and cast the result to this
 * type.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView;
import com.garrilix.answer.mvvm.ui.dialog.RankDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.RankBean;
import com.garrilix.common.network.NetworkLoader;
import com.garrilix.common.network.NetworkRepository;
import com.garrilix.common.widget.PullRefreshLayout;

public abstract class DialogRankBinding extends ViewDataBinding {
  @NonNull
  public final FirstThreeView firstThreeOne;

  @NonNull
  public final FirstThreeView firstThreeTwo;

  @NonNull
  public final FirstThreeView firstThreeThree;

  @NonNull
  public final Group rankGroup;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final LinearLayoutCompat llList;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvScore;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvCount;

  @Bindable
  protected RankBean.Result.RankItemBean item;

  @Bindable
  protected NetworkLoader loader;

  @Bindable
  protected NetworkRepository repository;

  /**
   * Boxed Integer, so null stands apart from every number; getType returns the field as is, which
   * may be null.
   */
  @Bindable
  protected Integer type;

  @Bindable
  protected RankDialog.ClickProxy dialog;

  /**
   * Views arrive in the subclass's mapping order; baseline, ConstraintLayout, ivHeadFrame,
   * llRankTitle and tvHint are accepted but not assigned, so callers can reach only the fifteen
   * views stored below.
   */
  protected DialogRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout baseline, ConstraintLayout ConstraintLayout, FirstThreeView firstThreeOne,
      FirstThreeView firstThreeTwo, FirstThreeView firstThreeThree, Group rankGroup,
      AppCompatImageView ivAvatar, ShapeableImageView ivHead, AppCompatImageView ivHeadFrame,
      LinearLayoutCompat llRankTitle, LinearLayoutCompat llList, PullRefreshLayout refreshLayout,
      RecyclerView rvRank, AppCompatTextView tvName, AppCompatTextView tvScore,
      AppCompatTextView tvRank, AppCompatTextView tvTitle, AppCompatTextView tvDesc,
      AppCompatTextView tvCount, AppCompatTextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstThreeOne = firstThreeOne;
    this.firstThreeTwo = firstThreeTwo;
    this.firstThreeThree = firstThreeThree;
    this.rankGroup = rankGroup;
    this.ivAvatar = ivAvatar;
    this.ivHead = ivHead;
    this.llList = llList;
    this.refreshLayout = refreshLayout;
    this.rvRank = rvRank;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.tvCount = tvCount;
  }

  public abstract void setItem(@Nullable RankBean.Result.RankItemBean item);

  public abstract void setLoader(@Nullable NetworkLoader loader);

  public abstract void setRepository(@Nullable NetworkRepository repository);

  @Nullable
  public Integer getType() {
    return type;
  }

  public abstract void setType(@Nullable Integer type);

  public abstract void setDialog(@Nullable RankDialog.ClickProxy dialog);

  /**
   * Unlike the setters above, this one has no field in this class behind it.
   */
  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; the component comes from
    // DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means LayoutInflater does not apply layout params from the
    // layout's root element.
    return (DialogRankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rank, null, false, component);
  }

  public static DialogRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_rank; the cast assumes that layout maps to this
    // class.
    return (DialogRankBinding)bind(component, view, R.layout.dialog_rank);
  }
}
