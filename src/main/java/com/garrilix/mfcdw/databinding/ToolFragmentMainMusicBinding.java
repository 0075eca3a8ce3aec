/*
 * Binds tool_fragment_main_music, exposing a translucent frame and a recycler view. It holds a
 * music click handler and a view model that callers can read back. The static inflate and bind
 * methods pass this layout's id to ViewDataBinding, and the subclass implements the two setters.
 * Neither stored field is marked @Bindable.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMainMusicFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainMusicViewModel;

/**
 * Binding for tool_fragment_main_music. Its fields are named by their ids.
 */
public abstract class ToolFragmentMainMusicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvBottomMusic;

  /**
   * Written by setClickHandler and returned by getClickHandler; it is null until set.
   */
  protected ToolMainMusicFragment.MusicClickHandler mClickHandler;

  /**
   * Written by setViewModel and returned by getViewModel; it is null until set.
   */
  protected ToolMainMusicViewModel mViewModel;

  /**
   * Takes exactly the two views that have ids; the subclass keeps the root layout itself.
   */
  protected ToolFragmentMainMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, RecyclerView rvBottomMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.rvBottomMusic = rvBottomMusic;
  }

  /**
   * setVariable routes BR.click here and BR.vm to setViewModel.
   */
  public abstract void setClickHandler(@Nullable ToolMainMusicFragment.MusicClickHandler click);

  public abstract void setViewModel(@Nullable ToolMainMusicViewModel vm);

  @Nullable
  public ToolMainMusicFragment.MusicClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Returns the stored view model as it is; nothing in this binding observes it.
   */
  @Nullable
  public ToolMainMusicViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only lends layout parameters and the
   * view is not added to it.
   */
  @NonNull
  public static ToolFragmentMainMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMainMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainMusicBinding>inflateInternal(inflater, R.layout.tool_fragment_main_music, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainMusicBinding>inflateInternal(inflater, R.layout.tool_fragment_main_music, null, false, component);
  }

  public static ToolFragmentMainMusicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base bind result, so the view has to come from tool_fragment_main_music.
   */
  @Deprecated
  public static ToolFragmentMainMusicBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentMainMusicBinding)bind(component, view, R.layout.tool_fragment_main_music);
  }
}
