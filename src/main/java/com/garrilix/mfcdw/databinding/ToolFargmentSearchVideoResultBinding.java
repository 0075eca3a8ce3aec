/*
 * Declares the typed handle for the video search results layout: its RecyclerView plus a
 * ToolSearchVideoResultViewModel and a ClickProxy. Here the view model variable is exposed as
 * setVm and getVm rather than setViewModel and getViewModel. inflate and bind create the binding
 * via the default data binding component, and the subclass setters fill the protected fields that
 * the getters return.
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
 * Binding for tool_fargment_search_video_result: the grid of videos found.
 */
public abstract class ToolFargmentSearchVideoResultBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideoSearch;

  /**
   * Written only by setVm and null until then.
   */
  protected com.garrilix.mfcdw.viewmodel.ToolSearchVideoResultViewModel mVm;

  /**
   * The ClickProxy from the last setClick call, or null.
   */
  protected com.garrilix.mfcdw.ui.fragment.ToolSearchVideoResultFragment.ClickProxy mClick;

  protected ToolFargmentSearchVideoResultBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvVideoSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideoSearch = rvVideoSearch;
  }

  public abstract void setVm(@Nullable com.garrilix.mfcdw.viewmodel.ToolSearchVideoResultViewModel vm);

  @Nullable
  public com.garrilix.mfcdw.viewmodel.ToolSearchVideoResultViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolSearchVideoResultFragment.ClickProxy click);

  @Nullable
  public com.garrilix.mfcdw.ui.fragment.ToolSearchVideoResultFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFargmentSearchVideoResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFargmentSearchVideoResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_video_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFargmentSearchVideoResultBinding bind(@NonNull View view) {
    return (ToolFargmentSearchVideoResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fargment_search_video_result);
  }
}
