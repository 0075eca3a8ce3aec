/*
 * Declares the typed binding for the music player layout. It exposes five views: the translucent
 * frame, the cover image, the seek bar, the play/pause button and the tip label. It also holds the
 * view model and click-proxy variables and provides inflate and bind factories for
 * tool_fragment_music_play. The concrete subclass keeps the remaining labels and buttons privately
 * and observes the view model's LiveData.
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
 * Binding for tool_fragment_music_play: the full player. Title, singer (vm.singer), progress and the two time labels come from the view model.
 */
public abstract class ToolFragmentMusicPlayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flTranslucent;

  @NonNull
  public final android.widget.ImageView iconIv;

  @NonNull
  public final android.widget.SeekBar seekBar;

  @NonNull
  public final android.widget.ImageView playPause;

  @NonNull
  public final android.widget.TextView vipTip;

  /**
   * The binding pass reads the title, singer, duration, position and progress LiveData from it;
   * when it is null the labels are cleared and progress is set to 0.
   */
  protected com.garrilix.mfcdw.viewmodel.ToolMusicPlayViewModel mVm;

  /**
   * Receives the six button taps; while it is null, taps do nothing.
   */
  protected com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment.ProxyClick mClick;

  /**
   * The concrete binding passes 5 as _localFieldCount, one observer slot per LiveData it watches.
   */
  protected ToolFragmentMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flTranslucent, android.widget.ImageView iconIv, android.widget.SeekBar seekBar, android.widget.ImageView playPause, android.widget.TextView vipTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.iconIv = iconIv;
    this.seekBar = seekBar;
    this.playPause = playPause;
    this.vipTip = vipTip;
  }

  /**
   * Abstract so the concrete binding can set a separate dirty bit for each variable.
   */
  public abstract void setVm(@Nullable com.garrilix.mfcdw.viewmodel.ToolMusicPlayViewModel vm);

  @Nullable
  public com.garrilix.mfcdw.viewmodel.ToolMusicPlayViewModel getVm() {
    return mVm;
  }

  /**
   * Setting a new proxy rebinds only the listeners, not the texts.
   */
  public abstract void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment.ProxyClick click);

  @Nullable
  public com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ToolFragmentMusicPlayBinding>inflateInternal(inflater, R.layout.tool_fragment_music_play, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMusicPlayBinding bind(@NonNull View view) {
    return (ToolFragmentMusicPlayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_music_play);
  }
}
