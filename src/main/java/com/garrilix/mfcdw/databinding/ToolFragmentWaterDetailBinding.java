/*
 * Declares the typed view binding for the tool_fragment_water_detail layout, with public fields
 * for eight of its views, two bindable variables (a ToolWaterDetailViewModel and a ProxyClick) and
 * static inflate and bind factories. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.tool_fragment_water_detail, and that call returns the concrete subclass that fills
 * the fields and implements the abstract setters. The getters return whatever the subclass setters
 * last stored.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment;
import com.garrilix.mfcdw.viewmodel.ToolWaterDetailViewModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.xw.repo.BubbleSeekBar;

public abstract class ToolFragmentWaterDetailBinding extends ViewDataBinding {

  @NonNull
  public final BubbleSeekBar bubbleSeekbar;

  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final ImageView ivSelectDrink;

  @NonNull
  public final ShapeFrameLayout shapeFrame1;

  @NonNull
  public final ShapeFrameLayout shapeFrame2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  /**
   * Written only by the subclass's setViewModel, so it stays null until a view model is set, and
   * getViewModel returns it as stored.
   */
  @Bindable
  protected ToolWaterDetailViewModel mViewModel;

  @Bindable
  protected ToolWaterDetailFragment.ProxyClick mProxyClick;

  /**
   * Parameters arrive in a fixed order that the subclass fills from its bindings array, so that
   * order must not change. imageView15, linearLayout2, both ShapeConstraintLayouts, textView19,
   * textView21 to textView23, textView51 and view2 are accepted but not kept, so no field reaches
   * them. _localFieldCount goes to the superclass to size its observer slots.
   */
  protected ToolFragmentWaterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleSeekBar bubbleSeekbar, CircularProgressBar circularProgress, ImageView imageView15,
      ImageView ivSelectDrink, LinearLayout linearLayout2, ShapeConstraintLayout shapeConstraintLayout5,
      ShapeConstraintLayout shapeConstraintLayout6, ShapeFrameLayout shapeFrame1,
      ShapeFrameLayout shapeFrame2, TextView textView3, TextView textView4, TextView textView19,
      TextView textView7, TextView textView21, TextView textView22, TextView textView23,
      TextView textView51, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleSeekbar = bubbleSeekbar;
    this.circularProgress = circularProgress;
    this.ivSelectDrink = ivSelectDrink;
    this.shapeFrame1 = shapeFrame1;
    this.shapeFrame2 = shapeFrame2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView7 = textView7;
  }

  public abstract void setViewModel(@Nullable ToolWaterDetailViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolWaterDetailFragment.ProxyClick proxyClick);

  @Nullable
  public ToolWaterDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ToolWaterDetailFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the inflated root is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
   * view itself.
   */
  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that the two non-deprecated overloads delegate to.
   */
  @Deprecated
  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentWaterDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_water_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentWaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentWaterDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_water_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout, using the default component, instead of
   * inflating a new one.
   */
  public static ToolFragmentWaterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentWaterDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding class that matches
    // R.layout.tool_fragment_water_detail.
    return (ToolFragmentWaterDetailBinding)bind(component, view, R.layout.tool_fragment_water_detail);
  }
}
