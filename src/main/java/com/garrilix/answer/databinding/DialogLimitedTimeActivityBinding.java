/*
 * Abstract binding for the dialog_limited_time_activity layout: it exposes the close, share and
 * action views and the rolling ViewFlipper as public fields, and holds a bindable click proxy
 * whose setter a subclass implements. Every static inflate and bind overload ends in
 * ViewDataBinding with R.layout.dialog_limited_time_activity and casts the result to this type.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog;

public abstract class DialogLimitedTimeActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ViewFlipper vfRollingInfo;

  @Bindable
  protected LimitedActivityDialog.ClickProxy dialog;

  /**
   * The view parameters must come in the order the subclass reads them from its mapped bindings
   * array; only ivClose, tvAction, ivShare and vfRollingInfo are kept as fields.
   */
  protected DialogLimitedTimeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView ivBg, AppCompatImageView ivClose,
      AppCompatTextView tvAction, AppCompatImageView ivShare, ViewFlipper vfRollingInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvAction = tvAction;
    this.ivShare = ivShare;
    this.vfRollingInfo = vfRollingInfo;
  }

  public abstract void setDialog(@Nullable LimitedActivityDialog.ClickProxy dialog);

  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so any component set
    // globally on DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding; the cast assumes this layout resolves to this
    // binding class.
    return (DialogLimitedTimeActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_limited_time_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogLimitedTimeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogLimitedTimeActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_limited_time_activity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the overload below casts
   * the result to this type.
   */
  public static DialogLimitedTimeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLimitedTimeActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogLimitedTimeActivityBinding)bind(component, view, R.layout.dialog_limited_time_activity);
  }
}
