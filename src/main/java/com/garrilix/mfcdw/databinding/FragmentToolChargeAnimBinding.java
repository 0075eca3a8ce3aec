/*
 * Gives typed access to the one TextureView of fragment_tool_charge_anim. inflate gets it for a
 * new layout and bind for a view already inflated from that layout, both with the default binding
 * component.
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
 * Binding for fragment_tool_charge_anim: the surface that shows the charging animation.
 */
public abstract class FragmentToolChargeAnimBinding extends ViewDataBinding {
  @NonNull
  public final android.view.TextureView videoSurface;

  /**
   * The surface is handed in already found; the field is final, so it keeps that view for the
   * binding's life.
   */
  protected FragmentToolChargeAnimBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.TextureView videoSurface) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoSurface = videoSurface;
  }

  /**
   * attachToRoot true adds the new root to root at once; false only borrows root's layout
   * parameters.
   */
  @NonNull
  public static FragmentToolChargeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentToolChargeAnimBinding>inflateInternal(inflater, R.layout.fragment_tool_charge_anim, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolChargeAnimBinding bind(@NonNull View view) {
    return (FragmentToolChargeAnimBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_charge_anim);
  }
}
