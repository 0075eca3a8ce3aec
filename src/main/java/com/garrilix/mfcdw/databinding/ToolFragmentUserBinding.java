/*
 * Declares the user page's public views and its two variables, a view model and a click handler,
 * and leaves the binding work to ToolFragmentUserBindingImpl. A caller gets an instance from
 * inflate or bind, then passes the view model to setVm and the handler to setClick. Both setters
 * are abstract, so the subclass can store the value, mark the layout dirty and request a rebind.
 * The getters return the last value set, or null before any set. The four view fields are fixed
 * when the binding is built.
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
 * Binding for tool_fragment_user: the "my" page. Name, id and kept days come from the view model; the log-out row goes to the click handler.
 */
public abstract class ToolFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.ImageView ivHead;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMore;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUser;

  /**
   * Holds the value set through setVm, or null until the first call; the subclass reads it on each
   * rebind.
   */
  protected com.garrilix.mfcdw.viewmodel.ToolUserViewModel mVm;

  /**
   * Holds the value set through setClick; the log-out tap reads it when it happens, not when it is
   * bound.
   */
  protected com.garrilix.mfcdw.ui.fragment.ToolUserFragment.ClickProxy mClick;

  protected ToolFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, android.widget.ImageView ivHead, androidx.recyclerview.widget.RecyclerView rvMore, androidx.recyclerview.widget.RecyclerView rvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivHead = ivHead;
    this.rvMore = rvMore;
    this.rvUser = rvUser;
  }

  public abstract void setVm(@Nullable com.garrilix.mfcdw.viewmodel.ToolUserViewModel vm);

  @Nullable
  public com.garrilix.mfcdw.viewmodel.ToolUserViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolUserFragment.ClickProxy click);

  @Nullable
  public com.garrilix.mfcdw.ui.fragment.ToolUserFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates tool_fragment_user and returns its binding. With attachToRoot false, the parent
    // only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ToolFragmentUserBinding>inflateInternal(inflater, R.layout.tool_fragment_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentUserBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from tool_fragment_user.
    return (ToolFragmentUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_user);
  }
}
