/*
 * Declares the typed handle for the favourite-sound layout: its RecyclerView plus two bound
 * variables, a ToolFavoriteSoundViewModel and a RingtoneSetter, kept in protected fields. inflate
 * and bind build an instance through the default data binding component. The concrete subclass
 * implements the two setters, which write these fields and schedule a rebind; the getters here
 * only read the fields back.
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
 * Binding for tool_fargment_favorite_sound: the list of favourite sounds.
 */
public abstract class ToolFargmentFavoriteSoundBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMusic;

  /**
   * Holds whatever setViewModel last stored and stays null until one is set, so callers of
   * getViewModel must handle null.
   */
  protected com.garrilix.mfcdw.viewmodel.ToolFavoriteSoundViewModel mViewModel;

  /**
   * Same contract as mViewModel: written only by the subclass setter and null until setClick runs.
   */
  protected com.garrilix.mfcdw.ui.fragment.ToolFavoriteSoundFragment.RingtoneSetter mClick;

  protected ToolFargmentFavoriteSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusic = rvMusic;
  }

  public abstract void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolFavoriteSoundViewModel viewModel);

  @Nullable
  public com.garrilix.mfcdw.viewmodel.ToolFavoriteSoundViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolFavoriteSoundFragment.RingtoneSetter click);

  @Nullable
  public com.garrilix.mfcdw.ui.fragment.ToolFavoriteSoundFragment.RingtoneSetter getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFargmentFavoriteSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFargmentFavoriteSoundBinding>inflateInternal(inflater, R.layout.tool_fargment_favorite_sound, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFargmentFavoriteSoundBinding bind(@NonNull View view) {
    return (ToolFargmentFavoriteSoundBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fargment_favorite_sound);
  }
}
