/*
 * Declares the typed binding for the _hw music player layout. It exposes thirteen views, among
 * them the transparent title bar as a nested binding, a MagicIndicator tab strip and an
 * IndicatorProgressView. It also holds the view model and click-proxy variables and provides
 * inflate and bind factories for tool_fragment_music_play_hw.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMusicPlayHuaWeiFragment;
import com.garrilix.mfcdw.viewmodel.ToolMusicPlayHuaWeiViewModel;
import com.garrilix.mfcdw.widget.IndicatorProgressView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for tool_fragment_music_play_hw, the Huawei flavour's player. The parameter order must match the Impl's
 * casts of the bindings array.
 */
public abstract class ToolFragmentMusicPlayHwBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnFavorite;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView imageView10;

  /**
   * The included title bar's own binding; reach its views through its fields.
   */
  @NonNull
  public final TitleBarTransparentWhiteBinding titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final ImageView musicIv;

  @NonNull
  public final IndicatorProgressView musicProgressView;

  @NonNull
  public final ImageView vPause;

  @NonNull
  public final ImageView vPlay;

  @NonNull
  public final TextView vVideo;

  /**
   * Declared as Button, while btnFavorite is a LinearLayout; code that uses either view must use
   * these types.
   */
  @NonNull
  public final Button ivFavorite;

  @NonNull
  public final TextView tvMusicTitle;

  @Bindable
  protected ToolMusicPlayHuaWeiViewModel mViewModel;

  /**
   * Set through the abstract setProxyClick; while it is null, no proxy is available to the
   * binding.
   */
  @Bindable
  protected ToolMusicPlayHuaWeiFragment.ProxyClick mProxyClick;

  /**
   * _localFieldCount is the number of observer slots the concrete binding reserves; the views are
   * the ones it found by id.
   */
  protected ToolFragmentMusicPlayHwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnFavorite, FrameLayout flTranslucent, ImageView imageView10, TitleBarTransparentWhiteBinding titleBar,
      MagicIndicator magicIndicator, TextView tvCurrentTime, ImageView musicIv, IndicatorProgressView musicProgressView,
      ImageView vPause, ImageView vPlay, TextView vVideo, Button ivFavorite, TextView tvMusicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFavorite = btnFavorite;
    this.flTranslucent = flTranslucent;
    this.imageView10 = imageView10;
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.tvCurrentTime = tvCurrentTime;
    this.musicIv = musicIv;
    this.musicProgressView = musicProgressView;
    this.vPause = vPause;
    this.vPlay = vPlay;
    this.vVideo = vVideo;
    this.ivFavorite = ivFavorite;
    this.tvMusicTitle = tvMusicTitle;
  }

  /**
   * Abstract so the concrete binding can record the change and request a pass.
   */
  public abstract void setViewModel(@Nullable ToolMusicPlayHuaWeiViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolMusicPlayHuaWeiFragment.ProxyClick proxyClick);

  @Nullable
  public ToolMusicPlayHuaWeiViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public ToolMusicPlayHuaWeiFragment.ProxyClick getProxyClick() {
    return mProxyClick;
  }

  @NonNull
  public static ToolFragmentMusicPlayHwBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ToolFragmentMusicPlayHwBinding>inflateInternal(inflater, R.layout.tool_fragment_music_play_hw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMusicPlayHwBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout.
    return (ToolFragmentMusicPlayHwBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_music_play_hw);
  }
}
