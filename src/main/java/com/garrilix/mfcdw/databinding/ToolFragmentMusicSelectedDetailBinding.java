/*
 * Declares the typed binding for the selected detail layout: the included white title bar binding,
 * the music RecyclerView, and static bind and inflate entry points fixed to
 * tool_fragment_music_selected_detail. The view model and click handler go through abstract
 * setters that subclasses implement. Protected fields hold them, and the public getters read those
 * fields back.
 */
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

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMusicSelectedDetailFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel;

public abstract class ToolFragmentMusicSelectedDetailBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarWhiteBinding titleBar;
    @NonNull
    public final RecyclerView rvMusic;

    protected ToolFragmentMusicSelectedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flLite, TitleBarWhiteBinding titleBar, RecyclerView musicList, ShapeConstraintLayout toolbarCl) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleBar is the child binding of the included layout, so the title bar's views are
        // reached through it rather than as fields here.
        this.titleBar = titleBar;
        this.rvMusic = musicList;
    }

    public static ToolFragmentMusicSelectedDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentMusicSelectedDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ToolFragmentMusicSelectedDetailBinding)bind(component, view, R.layout.tool_fragment_music_selected_detail);
    }

    @NonNull
    public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, as each overload here without a component
        // does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the binding class registered for this layout id extends this type.
        return (ToolFragmentMusicSelectedDetailBinding)inflateInternal(inflater, R.layout.tool_fragment_music_selected_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentMusicSelectedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with root null and attachToRoot false.
        return (ToolFragmentMusicSelectedDetailBinding)inflateInternal(inflater, R.layout.tool_fragment_music_selected_detail, null, false, component);
    }

    public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel viewModel);


    /**
     * Holds whatever a subclass setter stores; getViewModel returns null until a value is stored.
     */
    protected ToolMainBannerDetailViewModel mViewModel;


    @Nullable

    public ToolMainBannerDetailViewModel getViewModel() {

        return mViewModel;

    }

    public abstract void setProxyClick(@Nullable ToolMusicSelectedDetailFragment.RingtoneSetter proxyClick);


    /**
     * Holds whatever a subclass setProxyClick stores; getProxyClick returns null until a value is
     * stored.
     */
    protected ToolMusicSelectedDetailFragment.RingtoneSetter mProxyClick;


    @Nullable

    public ToolMusicSelectedDetailFragment.RingtoneSetter getProxyClick() {

        return mProxyClick;

    }
}
