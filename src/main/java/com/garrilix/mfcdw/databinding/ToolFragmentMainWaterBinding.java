/*
 * Declares the binding type for the tool_fragment_main_water layout. It exposes the translucent
 * frame, the tab indicator and the pager as final fields, and keeps the click handler variable
 * that the subclass's click callback reads. The static bind and inflate overloads all end in
 * ViewDataBinding.bind or inflateInternal with this layout id; the shorter forms supply
 * DataBindingUtil's default component. A subclass must implement the setters for the click handler
 * and the view model.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMainWaterFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainWaterViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentMainWaterBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setClickHandler and read only when the bound image is clicked, so
     * it may still be null at that point.
     */
    @Bindable
    protected ToolMainWaterFragment.NotifyClickHandler mClick;
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final MagicIndicator magicIndicator;
    @NonNull
    public final ViewPager2 vpWater;

    /**
     * Implementations store the handler and mark it dirty. A null handler makes later clicks do
     * nothing.
     */
    public abstract void setClickHandler(@Nullable ToolMainWaterFragment.NotifyClickHandler notifyClickHandler);

    public abstract void setViewModel(@Nullable ToolMainWaterViewModel toolMainWaterViewModel);

    /**
     * The int is handed unchanged to ViewDataBinding. The three views come from the subclass's
     * mapped-view array, so their order here must match the casts made there.
     */
    protected ToolFragmentMainWaterBinding(Object obj, View view, int i, FrameLayout frameLayout, MagicIndicator magicIndicator, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.flTranslucent = frameLayout;
        this.magicIndicator = magicIndicator;
        this.vpWater = viewPager2;
    }

    /**
     * The layout id passed further down picks the binding class built for the view, so the view
     * must come from tool_fragment_main_water.
     */
    public static ToolFragmentMainWaterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true the inflated root is attached to viewGroup. When z is false, viewGroup only
     * supplies layout params and may be null.
     */
    @NonNull
    public static ToolFragmentMainWaterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentMainWaterBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ToolFragmentMainWaterBinding) ViewDataBinding.bind(obj, view, R.layout.tool_fragment_main_water);
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent layout params.
     */
    @NonNull
    public static ToolFragmentMainWaterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as a plain Object and always inflates detached, with no parent.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentMainWaterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ToolFragmentMainWaterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.tool_fragment_main_water, null, false, obj);
    }

    /**
     * This is the form that every other inflate overload reaches in the end.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentMainWaterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ToolFragmentMainWaterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.tool_fragment_main_water, viewGroup, z, obj);
    }
}
