/*
 * Declares the typed handles of tool_fargment_charge_video: the title bar's nested binding, a
 * FrameLayout, a TextureView, and the loop and preview text views. inflate creates the layout with
 * its binding, and bind attaches one to an existing view, both with the default binding component.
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
 * Binding for tool_fargment_charge_video: the title bar, the preview surface and its loop and preview buttons.
 */
public abstract class ToolFargmentChargeVideoBinding extends ViewDataBinding {
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  @NonNull
  public final android.widget.FrameLayout flContent;

  @NonNull
  public final android.view.TextureView videoSurface;

  @NonNull
  public final android.widget.TextView tvLoop;

  @NonNull
  public final android.widget.TextView tvPreview;

  /**
   * The handles come in the order of the concrete binding's slots 1 to 5 and, being final, stay
   * tied to these views.
   */
  protected ToolFargmentChargeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar, android.widget.FrameLayout flContent, android.view.TextureView videoSurface, android.widget.TextView tvLoop, android.widget.TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.flContent = flContent;
    this.videoSurface = videoSurface;
    this.tvLoop = tvLoop;
    this.tvPreview = tvPreview;
  }

  /**
   * attachToRoot true adds the new root to root at once; false only takes root's layout
   * parameters.
   */
  @NonNull
  public static ToolFargmentChargeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFargmentChargeVideoBinding>inflateInternal(inflater, R.layout.tool_fargment_charge_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFargmentChargeVideoBinding bind(@NonNull View view) {
    return (ToolFargmentChargeVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fargment_charge_video);
  }
}
