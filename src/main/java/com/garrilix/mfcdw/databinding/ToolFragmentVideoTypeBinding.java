/*
 * Binds the tool_fragment_video_type layout. It exposes a FrameLayout, a MagicIndicator, a
 * ShapeConstraintLayout and a ViewPager2 as final fields. It also holds a click proxy that the
 * concrete subclass calls when either of its two clickable views is tapped. The static inflate and
 * bind overloads all resolve to the same layout id, and the plain overloads supply
 * DataBindingUtil's default component. The abstract view model setter exists so that setVariable
 * can route the vm variable to it.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolVideoTypeFragment;
import com.garrilix.mfcdw.viewmodel.VideoTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentVideoTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeConstraintLayout shapeLayout;

  /**
   * Holds the view whose layout id is vpNews; the field name differs from that id.
   */
  @NonNull
  public final ViewPager2 newsViewPager;

  /**
   * Read only when a tap arrives, so it can be set or replaced after the listeners are attached.
   */
  @Bindable
  protected ToolVideoTypeFragment.ClickProxy mClick;

  protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, FrameLayout frameLayout,
      MagicIndicator magicIndicator, ShapeConstraintLayout shapeLayout,
      ViewPager2 newsViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.magicIndicator = magicIndicator;
    this.shapeLayout = shapeLayout;
    this.newsViewPager = newsViewPager;
  }

  public abstract void setClickProxy(@Nullable ToolVideoTypeFragment.ClickProxy clickProxy);

  public abstract void setViewModel(@Nullable VideoTypeViewModel viewModel);

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so no custom binding adapters are involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path passes this layout id, which keeps the concrete binding class matched to
    // the layout.
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentVideoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for adding the returned root view to a
    // container.
    return ViewDataBinding.<ToolFragmentVideoTypeBinding>inflateInternal(inflater, R.layout.tool_fragment_video_type, null, false, component);
  }

  public static ToolFragmentVideoTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentVideoTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from this layout, then casts it
    // to this type.
    return (ToolFragmentVideoTypeBinding)bind(component, view, R.layout.tool_fragment_video_type);
  }
}
