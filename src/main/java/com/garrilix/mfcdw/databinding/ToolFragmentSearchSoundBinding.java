/*
 * Declares typed view fields, two bindable variables and the static entry points for the sound
 * search layout; a subclass does the slot mapping and the binding logic. Each inflate and bind
 * overload ends in inflateInternal or bind with the layout id tool_fragment_my_favorite's sibling,
 * tool_fragment_search_sound. Callers get an instance from these methods and supply the view model
 * and click proxy through the abstract setters.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.donkingliang.labels.LabelsView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolSearchSoundFragment;
import com.garrilix.mfcdw.viewmodel.SearchSoundViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentSearchSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected SearchSoundViewModel mViewModel;

  /**
   * Set through setProxy.
   */
  @Bindable
  protected ToolSearchSoundFragment.ProxyClick mProxyClick;

  /**
   * The subclass passes views it has already resolved. Each stored field is final, so it keeps the
   * reference given here.
   */
  protected ToolFragmentSearchSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeConstraintLayout firstShapeLayout, ConstraintLayout contentLayout,
      ShapeConstraintLayout shapeLayout, ConstraintLayout searchLayout, EditText searchInput,
      AppCompatImageView searchIcon, ImageView tvHotSearch, LabelsView labelsView,
      MagicIndicator magicIndicator, RecyclerView recyclerView, TextView tvHotIcon,
      TitleBar titleBar, TextView tvSearchNum, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.shapeLayout = shapeLayout;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.labelsView = labelsView;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so whether setting a model triggers a rebind depends on the subclass.
   */
  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  public abstract void setProxy(@Nullable ToolSearchSoundFragment.ProxyClick proxy);

  @NonNull
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component currently held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tool_fragment_search_sound and returns its binding. root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<ToolFragmentSearchSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_search_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolFragmentSearchSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is returned detached and without parent layout params.
    return ViewDataBinding.<ToolFragmentSearchSoundBinding>inflateInternal(inflater, R.layout.tool_fragment_search_sound, null, false, component);
  }

  public static ToolFragmentSearchSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentSearchSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ToolFragmentSearchSoundBinding)bind(component, view, R.layout.tool_fragment_search_sound);
  }
}
