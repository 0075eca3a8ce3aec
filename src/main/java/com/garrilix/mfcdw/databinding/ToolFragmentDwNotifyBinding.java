/*
 * Declares the typed binding for the reminder layout. It exposes the reminder RecyclerView and
 * holds a click variable typed as the reminder fragment, which handles taps. The static inflate
 * and bind factories create it from tool_fragment_dw_notify, and the concrete subclass implements
 * setClick and routes taps from the back and add views to that fragment.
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
 * Binding for tool_fragment_dw_notify: back, add a reminder, and the list of reminders.
 */
public abstract class ToolFragmentDwNotifyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Null until setClick runs; the concrete binding drops taps while it is null.
   */
  protected com.garrilix.mfcdw.ui.fragment.ToolDWNotifyFragment mClick;

  protected ToolFragmentDwNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so the concrete binding can set its dirty flag and request a pass when the handler
   * changes.
   */
  public abstract void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolDWNotifyFragment click);

  @Nullable
  public com.garrilix.mfcdw.ui.fragment.ToolDWNotifyFragment getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentDwNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ToolFragmentDwNotifyBinding>inflateInternal(inflater, R.layout.tool_fragment_dw_notify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentDwNotifyBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout.
    return (ToolFragmentDwNotifyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_dw_notify);
  }
}
