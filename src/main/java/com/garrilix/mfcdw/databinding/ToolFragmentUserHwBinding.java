/*
 * Declares the user page's views for this layout variant. Unlike ToolFragmentUserBinding, it
 * exposes the name, id, kept-days and log-out text views as public fields and declares no
 * variables, so callers fill and wire those views directly. Instances come from inflate or bind,
 * and the eight fields are fixed when the binding is built.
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
 * Binding for tool_fragment_user_hw, the Huawei flavour's "my" page layout.
 */
public abstract class ToolFragmentUserHwBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvUserId;

  @NonNull
  public final android.widget.TextView tvKeepDays;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUser;

  @NonNull
  public final android.widget.TextView tvLogOut;

  /**
   * The parameter order must match the slots that ToolFragmentUserHwBindingImpl passes,
   * bindings[1] to bindings[8] in id order.
   */
  protected ToolFragmentUserHwBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, android.widget.ImageView ivHead, android.widget.TextView tvUserName, android.widget.TextView tvUserId, android.widget.TextView tvKeepDays, androidx.recyclerview.widget.RecyclerView rvMore, androidx.recyclerview.widget.RecyclerView rvUser, android.widget.TextView tvLogOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivHead = ivHead;
    this.tvUserName = tvUserName;
    this.tvUserId = tvUserId;
    this.tvKeepDays = tvKeepDays;
    this.rvMore = rvMore;
    this.rvUser = rvUser;
    this.tvLogOut = tvLogOut;
  }

  @NonNull
  public static ToolFragmentUserHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates tool_fragment_user_hw. With attachToRoot false, the parent only supplies layout
    // params.
    return ViewDataBinding.<ToolFragmentUserHwBinding>inflateInternal(inflater, R.layout.tool_fragment_user_hw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserHwBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from tool_fragment_user_hw.
    return (ToolFragmentUserHwBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_user_hw);
  }
}
