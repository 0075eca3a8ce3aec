/*
 * Declares the binding type for tool_fragment_music_banner_detail. It exposes the translucent
 * frame, the rank background image, the music list and the included title bar's own binding. A
 * click handler and a view model are kept in protected fields, filled by the subclass setters and
 * returned by the public getters. The constructor also receives a ShapeConstraintLayout and a View
 * but keeps neither of them. The static bind and inflate overloads pass this layout id through
 * ViewDataBinding.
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

import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMusicBannerDetailFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel;

public abstract class ToolFragmentMusicBannerDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final AppCompatImageView ivRankBg;
    @NonNull
    public final RecyclerView rvMusic;
    /**
     * A nested binding, not a view; it is rebound together with this binding.
     */
    @NonNull
    public final TitleBarTransparentWhiteBinding titleBar;

    /**
     * Implementations only store the value into mClickHandler.
     */
    public abstract void setClickHandler(@Nullable ToolMusicBannerDetailFragment.RingtoneSetterAdManager ringtoneSetter);


    /**
     * Null until the subclass's setClickHandler runs; nothing in this binding reads it apart from
     * the getter.
     */
    protected ToolMusicBannerDetailFragment.RingtoneSetterAdManager mClickHandler;


    /**
     * Returns the last value set, which may be null.
     */
    @Nullable

    public ToolMusicBannerDetailFragment.RingtoneSetterAdManager getClickHandler() {

        return mClickHandler;

    }

    public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel toolMainBannerDetailViewModel);


    /**
     * Set only through the subclass's setViewModel; null before that.
     */
    protected ToolMainBannerDetailViewModel mViewModel;


    /**
     * Returns the last view model set, or null if none has been set.
     */
    @Nullable

    public ToolMainBannerDetailViewModel getViewModel() {

        return mViewModel;

    }

    /**
     * Argument order must match the subclass's casts from the mapped array. shapeConstraintLayout
     * and view2 are not stored, so this binding gives no access to them.
     */
    protected ToolFragmentMusicBannerDetailBinding(Object obj, View view, int i, FrameLayout frameLayout, TitleBarTransparentWhiteBinding titleBarTransparentWhiteBinding, AppCompatImageView appCompatImageView, RecyclerView recyclerView, ShapeConstraintLayout shapeConstraintLayout, View view2) {
        super(obj, view, i);
        this.flTranslucent = frameLayout;
        this.titleBar = titleBarTransparentWhiteBinding;
        this.ivRankBg = appCompatImageView;
        this.rvMusic = recyclerView;
    }

    /**
     * Uses the default component. The layout id picks the binding class, so the view must come
     * from this layout.
     */
    public static ToolFragmentMusicBannerDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z decides whether the inflated root is attached to viewGroup.
     */
    @NonNull
    public static ToolFragmentMusicBannerDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as a plain Object.
     */
    @Deprecated
    public static ToolFragmentMusicBannerDetailBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ToolFragmentMusicBannerDetailBinding) ViewDataBinding.bind(obj, view, R.layout.tool_fragment_music_banner_detail);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static ToolFragmentMusicBannerDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the root is never attached here.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentMusicBannerDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ToolFragmentMusicBannerDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.tool_fragment_music_banner_detail, null, false, obj);
    }

    /**
     * Every other inflate overload reaches this one in the end.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentMusicBannerDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ToolFragmentMusicBannerDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.tool_fragment_music_banner_detail, viewGroup, z, obj);
    }
}
