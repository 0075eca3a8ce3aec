/*
 * Declares the typed handle for the favourite-video layout, exposing only its RecyclerView. Unlike
 * the sound variant it declares no bound variables, so there are no setters or getters. inflate
 * builds the view tree and binding from the layout, and bind attaches a binding to a view already
 * inflated from it, both through the default data binding component.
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
 * Binding for tool_fargment_favorite_video: the grid of favourite videos.
 */
public abstract class ToolFargmentFavoriteVideoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVideo;

  protected ToolFargmentFavoriteVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvVideo = rvVideo;
  }

  @NonNull
  public static ToolFargmentFavoriteVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFargmentFavoriteVideoBinding>inflateInternal(inflater, R.layout.tool_fargment_favorite_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFargmentFavoriteVideoBinding bind(@NonNull View view) {
    // The view must come from this layout; the cast assumes the returned binding is of this type.
    return (ToolFargmentFavoriteVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fargment_favorite_video);
  }
}
