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
 * Binding for tool_fragment_main_music. Its fields rename the ids flTranslucent and rvBottomMusic
 * to translucentLayout and musicList.
 */
public abstract class ToolFragmentMainMusicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout translucentLayout;

  @NonNull
  public final RecyclerView musicList;

  /**
   * Order must match the Impl's casts of bindings[1] and bindings[2].
   */
  protected ToolFragmentMainMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, RecyclerView rvBottomMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.translucentLayout = flTranslucent;
    this.musicList = rvBottomMusic;
  }

  /**
   * setVariable routes BR.click here and BR.vm to setVm.
   */
  public abstract void setClick(@Nullable ToolMainMusicFragment.MusicClickHandler click);

  public abstract void setVm(@Nullable ToolMainMusicViewModel vm);

  @NonNull
  public static ToolFragmentMainMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component before delegating to the four-argument overload.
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

  @Deprecated
  public static ToolFragmentMainMusicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which implementation is built for the view.
    return (ToolFragmentMainMusicBinding)bind(component, view, R.layout.tool_fragment_main_music);
  }
}
