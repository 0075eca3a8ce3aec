/*
 * Declares the typed view fields and the static entry points for the favourites layout; a concrete
 * subclass does the slot mapping and binding. The inflate and bind overloads all resolve to
 * inflateInternal or bind using the layout id tool_fragment_my_favorite. The view model and click
 * proxy are plain protected fields that the abstract setters fill and the getters read.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMyFavoriteFragment;
import com.garrilix.mfcdw.viewmodel.ToolMyFavoriteViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentMyFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * The subclass hands in views it has already resolved. The viewPager argument becomes the vpNews
   * field, and all three fields are final afterwards.
   */
  protected ToolFragmentMyFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarWhiteBinding titleBar, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.vpNews = viewPager;
  }

  public abstract void setViewModel(@Nullable ToolMyFavoriteViewModel viewModel);


  protected ToolMyFavoriteViewModel mViewModel;


  @Nullable

  public ToolMyFavoriteViewModel getViewModel() {

      // Returns null until setViewModel or setVariable has stored a model.
      return mViewModel;

  }

  public abstract void setProxyClick(@Nullable ToolMyFavoriteFragment.ClickProxy proxy);


  protected ToolMyFavoriteFragment.ClickProxy mProxyClick;


  @Nullable

  public ToolMyFavoriteFragment.ClickProxy getProxyClick() {

      return mProxyClick;

  }

  @NonNull
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout id and returns the binding created for it. root and attachToRoot behave
    // as they do in LayoutInflater.
    return ViewDataBinding.<ToolFragmentMyFavoriteBinding>inflateInternal(inflater, R.layout.tool_fragment_my_favorite, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view is not attached and gets no layout params from
    // a parent.
    return ViewDataBinding.<ToolFragmentMyFavoriteBinding>inflateInternal(inflater, R.layout.tool_fragment_my_favorite, null, false, component);
  }

  public static ToolFragmentMyFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMyFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (ToolFragmentMyFavoriteBinding)bind(component, view, R.layout.tool_fragment_my_favorite);
  }
}
