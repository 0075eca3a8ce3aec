/*
 * Declares the wallet screen's binding: a final field for each view the generated subclass finds
 * in fragment_user_wallet, plus two bindable variables, the load state and the retry callback. The
 * views are set once in the constructor, whose argument order the subclass must follow. The
 * variables are set through the abstract setters, which the subclass implements, and read back
 * through plain getters. inflate and bind build the subclass instance for the layout.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.answer.R;
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.network.RetryCallback;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.StrokeTextView;

/**
 * The wallet's views and variables: the wallet's load state, and the screen that loads it again from the retry view.
 */
public abstract class FragmentUserWalletBinding extends ViewDataBinding {
  /** The status bar's backdrop, under the status bar's height that flStatusBar is given. */
  @NonNull
  public final ViewBinding statusBarView;

  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvWithdrawDetail;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final StrokeTextView tvBtnWithdraw;

  @NonNull
  public final View flRule;

  @NonNull
  public final TextView tvLevelTitle;

  @NonNull
  public final TextView tvLevelDesc;

  @NonNull
  public final RecyclerView rvWithdrawTask;

  @NonNull
  public final View tvNoData;

  @Bindable
  protected NetworkResult<AnswerWithdrawBean.Result> state;

  @Bindable
  protected RetryCallback callback;

  /**
   * flStatusBar comes before statusBarView here, though the fields are declared the other way
   * round; the subclass passes bindings[2] and bindings[3] in this order.
   */
  protected FragmentUserWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, View statusBarView, AppCompatImageView ivBack,
      AppCompatTextView tvWithdrawDetail, PullRefreshLayout refreshLayout, TextView tvMoney,
      StrokeTextView tvBtnWithdraw, View flRule, TextView tvLevelTitle, TextView tvLevelDesc,
      RecyclerView rvWithdrawTask, View tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    // ViewBinding has one abstract method, getRoot, so this lambda makes a ViewBinding whose root
    // is the passed view.
    this.statusBarView = () -> statusBarView;
    this.ivBack = ivBack;
    this.tvWithdrawDetail = tvWithdrawDetail;
    this.refreshLayout = refreshLayout;
    this.tvMoney = tvMoney;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.flRule = flRule;
    this.tvLevelTitle = tvLevelTitle;
    this.tvLevelDesc = tvLevelDesc;
    this.rvWithdrawTask = rvWithdrawTask;
    this.tvNoData = tvNoData;
  }

  @Nullable
  public NetworkResult<AnswerWithdrawBean.Result> getState() {
    return state;
  }

  public abstract void setState(@Nullable NetworkResult<AnswerWithdrawBean.Result> state);

  @Nullable
  public RetryCallback getCallback() {
    return callback;
  }

  public abstract void setCallback(@Nullable RetryCallback callback);

  @NonNull
  public static FragmentUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root and attachToRoot false, the tree stays detached; with a root and
    // attachToRoot true, it is added to that root.
    return (FragmentUserWalletBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_wallet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated fragment_user_wallet layout.
   */
  public static FragmentUserWalletBinding bind(@NonNull View view) {
    // The layout id lets DataBindingUtil pick the generated binding class for view.
    return (FragmentUserWalletBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_user_wallet);
  }
}
