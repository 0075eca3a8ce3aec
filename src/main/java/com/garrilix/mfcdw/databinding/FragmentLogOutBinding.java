/*
 * Declares typed handles to the views of fragment_log_out and two entry points: inflate creates
 * the layout with its binding, and bind attaches a binding to a view already inflated from that
 * layout. Both use the default binding component, and the final handles never change after
 * construction.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.R;

/**
 * Binding for fragment_log_out: the title bar, the notice and the log-out button.
 */
public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  @NonNull
  public final android.widget.TextView tvLogOutContent;

  @NonNull
  public final android.widget.TextView tvLogOut;

  /**
   * _localFieldCount is how many observable fields the concrete binding watches; the handles
   * arrive already found.
   */
  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar, android.widget.TextView tvLogOutContent, android.widget.TextView tvLogOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvLogOutContent = tvLogOutContent;
    this.tvLogOut = tvLogOut;
  }

  @NonNull
  public static FragmentLogOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root at once.
    return ViewDataBinding.<FragmentLogOutBinding>inflateInternal(inflater, R.layout.fragment_log_out, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLogOutBinding bind(@NonNull View view) {
    return (FragmentLogOutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_log_out);
  }
}
