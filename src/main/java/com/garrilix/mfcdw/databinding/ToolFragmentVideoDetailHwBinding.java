/*
 * Declares the view references and bindable variables for the tool_fragment_video_detail_hw
 * layout, together with static factories that inflate or bind it. The subclass constructor passes
 * in the views once, and they stay fixed after that. The view model and click handler live in
 * mViewModel and mClick and are set through the abstract setters, which the implementing class
 * uses to schedule rebinds. Every inflate and bind overload ends in the data binding library's
 * inflateInternal or bind with this layout id, using the default component when none is given.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolVideoDetailHuaWeiFragment;
import com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel;
import com.garrilix.mvvm.widget.ScrollTextView;

/**
 * The view fields are public and final, so callers read them directly but can never swap them
 * after construction.
 */
public abstract class ToolFragmentVideoDetailHwBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  /**
   * Filled from the constructor parameter named collectIv.
   */
  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ConstraintLayout fullScreenIv;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextureView videoSurfaceView;

  @NonNull
  public final ScrollTextView forward;

  /**
   * Written by setViewModel in the implementing class and read there during each binding pass.
   */
  @Bindable
  protected ToolVideoDetailViewModel mViewModel;

  /**
   * Read when a view is tapped, so a null value means taps do nothing.
   */
  @Bindable
  protected ToolVideoDetailHuaWeiFragment.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable slots the base class tracks. The view arguments
   * arrive in a fixed positional order that the implementing class must follow.
   */
  protected ToolFragmentVideoDetailHwBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backIcon, ImageView collectIv, ImageView download,
      Guideline guide85, ConstraintLayout fullScreenIv, ConstraintLayout controlLayout,
      ImageView coverIv, TextureView videoSurfaceView,
      ScrollTextView forward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.ivVoice = collectIv;
    this.download = download;
    this.fullScreenIv = fullScreenIv;
    this.controlLayout = controlLayout;
    this.ivCover = coverIv;
    this.videoSurfaceView = videoSurfaceView;
    this.forward = forward;
  }

  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel vm);

  public abstract void setClick(@Nullable ToolVideoDetailHuaWeiFragment.ProxyClick click);

  /**
   * Uses the default component and no parent, so the caller must attach the returned root view
   * itself.
   */
  @NonNull
  public static ToolFragmentVideoDetailHwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. It inflates with a null parent and
   * attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoDetailHwBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail_hw, null, false, component);
  }

  /**
   * Same as the one-argument form, but inflates against root and attaches to it when attachToRoot
   * is true.
   */
  @NonNull
  public static ToolFragmentVideoDetailHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoDetailHwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentVideoDetailHwBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail_hw, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ToolFragmentVideoDetailHwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoDetailHwBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from tool_fragment_video_detail_hw.
    return (ToolFragmentVideoDetailHwBinding)bind(component, view, R.layout.tool_fragment_video_detail_hw);
  }
}
