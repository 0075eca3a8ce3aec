/*
 * Binds the tool_fragment_video_type_list layout, exposing its SmartRefreshLayout and
 * RecyclerView. It keeps the click proxy and view model that the concrete subclass stores through
 * the abstract setters. Each getter returns the last stored value, or null before its setter runs.
 * No Bindable annotation or change notification is attached, so readers see a new value only when
 * they call the getter again. Every inflate and bind overload resolves to the same layout id, and
 * the plain overloads supply DataBindingUtil's default component.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolVideoTypeListFragment;
import com.garrilix.mfcdw.viewmodel.VideoTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideo;

  protected ToolFragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    // The RecyclerView parameter is stored under the name rvVideo, which matches its layout id.
    this.rvVideo = recyclerView;
  }

  public abstract void setClickProxy(@Nullable ToolVideoTypeListFragment.ListClickProxy clickProxy);


  /**
   * Written only by the subclass's setClickProxy, and null until a caller sets it.
   */
  protected ToolVideoTypeListFragment.ListClickProxy mClickProxy;


  @Nullable

  public ToolVideoTypeListFragment.ListClickProxy getClickProxy() {

      return mClickProxy;

  }

  public abstract void setViewModel(@Nullable VideoTypeListViewModel viewModel);


  /**
   * Written by the subclass's setViewModel, and null until a caller sets it.
   */
  protected VideoTypeListViewModel mViewModel;


  @Nullable

  public VideoTypeListViewModel getViewModel() {

      return mViewModel;

  }

  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path passes this layout id, so the concrete binding class matches the layout.
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ToolFragmentVideoTypeListBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type_list, null, false, component);
  }

  public static ToolFragmentVideoTypeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoTypeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout, then casts it
    // to this type.
    return (ToolFragmentVideoTypeListBinding)bind(component, view, R.layout.tool_fragment_video_type_list);
  }
}
