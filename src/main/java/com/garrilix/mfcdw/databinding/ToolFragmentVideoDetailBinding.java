/*
 * Declares the video detail page's views and its two variables, a view model and a click proxy,
 * for a subclass to bind. Callers get an instance from inflate or bind and then set both variables
 * through the abstract setters, where the subclass marks the layout dirty. The getters return the
 * last value set, or null before that. The fields include the TextureView a player draws video on,
 * the enabled and disabled layouts, the text view for input, and the collect, download, forward,
 * volume, back and full-screen controls.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolVideoDetailFragment;
import com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel;
import com.garrilix.mvvm.widget.ScrollTextView;

/**
 * Binding for tool_fragment_video_detail, one page of the video pager. The parameter order must match the Impl's
 * casts of the bindings array.
 */
public abstract class ToolFragmentVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final LinearLayout forward;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final AppCompatImageView fullScreenIv;

  @NonNull
  public final ConstraintLayout enabledLayout;

  @NonNull
  public final LinearLayout volumeIv;

  @NonNull
  public final ConstraintLayout disabledLayout;

  @NonNull
  public final ImageView collectedIv;

  @NonNull
  public final TextureView videoSurfaceView;

  @NonNull
  public final ScrollTextView inputTextView;

  @Bindable
  protected ToolVideoDetailViewModel mViewModel;

  /**
   * Holds the click proxy, or null until setClick runs; a tap routed to a null proxy has no
   * target.
   */
  @Bindable
  protected ToolVideoDetailFragment.ProxyClick mClick;

  /**
   * The views arrive already cast by the caller. The public fields are final, so they keep these
   * views for the binding's life.
   */
  protected ToolFragmentVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView collectButton, LinearLayout download, LinearLayout forward, ImageView collectIv,
      Guideline guide85, AppCompatImageView fullScreenIv, ConstraintLayout enabledLayout, LinearLayout volumeIv,
      ConstraintLayout disabledLayout, ImageView collectedIv, TextureView videoSurfaceView, ScrollTextView inputTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.collectButton = collectButton;
    this.download = download;
    this.forward = forward;
    this.collectIv = collectIv;
    this.fullScreenIv = fullScreenIv;
    this.enabledLayout = enabledLayout;
    this.volumeIv = volumeIv;
    this.disabledLayout = disabledLayout;
    this.collectedIv = collectedIv;
    this.videoSurfaceView = videoSurfaceView;
    this.inputTextView = inputTextView;
  }

  /**
   * Abstract so that the subclass can store the value, mark the layout dirty and request a rebind,
   * as the user page binding does.
   */
  public abstract void setViewModel(@Nullable ToolVideoDetailViewModel viewModel);

  public abstract void setClick(@Nullable ToolVideoDetailFragment.ProxyClick click);

  @Nullable
  public ToolVideoDetailViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ToolVideoDetailFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates tool_fragment_video_detail. With attachToRoot false, the parent only supplies
    // layout params.
    return ViewDataBinding.<ToolFragmentVideoDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_video_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoDetailBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from tool_fragment_video_detail.
    return (ToolFragmentVideoDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_video_detail);
  }
}
