/*
 * Binds tool_fragment_main to a search click handler and a view model, and keeps five of its views
 * as fields. The static inflate and bind methods hand this layout's id to ViewDataBinding. The
 * subclass implements both setters and decides when views are updated. The click handler is stored
 * here so getClickHandler can return it.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMainFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainViewModel;
import com.stx.xhb.androidx.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for tool_fragment_main. It exposes five of the eight views handed to the constructor,
 * named by their ids.
 */
public abstract class ToolFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  @NonNull
  public final ViewPager2 vpNews;

  @NonNull
  public final XBanner xBanner;

  @Bindable
  protected ToolMainFragment.SearchClickHandler mClickHandler;

  /**
   * The two image views and the nested scroll view arrive here but are not kept as fields.
   */
  protected ToolFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
      FrameLayout flTranslucent, MagicIndicator magicIndicator, NestedScrollView nestedScrollView,
      ShapeConstraintLayout shapeLayout, ViewPager2 vpNews, XBanner xBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.shapeLayout = shapeLayout;
    this.vpNews = vpNews;
    this.xBanner = xBanner;
  }

  public abstract void setClickHandler(@Nullable ToolMainFragment.SearchClickHandler clickHandler);

  /**
   * Returns whatever setClickHandler last stored, or null before any call.
   */
  @Nullable
  public ToolMainFragment.SearchClickHandler getClickHandler() {
    return mClickHandler;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  /**
   * Passes the default component on. With attachToRoot false, root only shapes layout parameters
   * and the view is not added to it.
   */
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root view is not attached
   * anywhere.
   */
  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentMainBinding>inflateInternal(inflater, R.layout.tool_fragment_main, null, false, component);
  }

  /**
   * The view must come from tool_fragment_main, since the base result is cast to this type.
   */
  public static ToolFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentMainBinding)bind(component, view, R.layout.tool_fragment_main);
  }
}
