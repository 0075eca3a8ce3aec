/*
 * Declares the typed view binding for the tool_music_selected_fragment layout. It exposes the
 * translucent FrameLayout and the RecyclerView as fields, holds a view model and a click proxy,
 * and offers inflate and bind factories that all end in inflateInternal or bind with this layout's
 * id. The concrete subclass fills the fields and stores the two variables, which callers read back
 * through the getters.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMusicSelectedFragment;
import com.garrilix.mfcdw.viewmodel.ToolMusicSelectedViewModel;

public abstract class ToolMusicSelectedFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final RecyclerView rvMusicSelected;

  /**
   * Views arrive in slot order from the subclass. appCompatImageView3 is accepted but not kept,
   * and frameLayout and recyclerView become flTranslucent and rvMusicSelected by position, not by
   * name.
   */
  protected ToolMusicSelectedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView3, FrameLayout frameLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = frameLayout;
    this.rvMusicSelected = recyclerView;
  }

  public abstract void setViewModel(@Nullable ToolMusicSelectedViewModel viewModel);

  /**
   * Set only through the subclass's setViewModel, so it is null until then.
   */
  protected ToolMusicSelectedViewModel mViewModel;

  @Nullable
  public ToolMusicSelectedViewModel getViewModel() {
      return mViewModel;
  }

  public abstract void setProxyClick(@Nullable ToolMusicSelectedFragment.ClickProxy proxyClick);


  /**
   * Like mViewModel, it stays null until setProxyClick is called, and it is read back only through
   * getProxyClick.
   */
  protected ToolMusicSelectedFragment.ClickProxy mProxyClick;


  @Nullable

  public ToolMusicSelectedFragment.ClickProxy getProxyClick() {

      return mProxyClick;

  }

  /**
   * Uses the default DataBindingComponent, and attachToRoot decides whether the inflated root
   * joins root.
   */
  @NonNull
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolMusicSelectedFragmentBinding>inflateInternal(inflater, R.layout.tool_music_selected_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolMusicSelectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolMusicSelectedFragmentBinding>inflateInternal(inflater, R.layout.tool_music_selected_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from tool_music_selected_fragment, using the default component.
   */
  public static ToolMusicSelectedFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMusicSelectedFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ToolMusicSelectedFragmentBinding)bind(component, view, R.layout.tool_music_selected_fragment);
  }
}
