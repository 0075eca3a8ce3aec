/*
 * Declares the typed binding for the rank detail layout and the static bind and inflate entry
 * points that produce it. Each overload without a component passes DataBindingUtil's default
 * component on to the matching overload. That overload asks ViewDataBinding to bind or inflate the
 * fixed layout id and casts the result to this type.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMusicRankDetailFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel;

/**
 * Base binding for the rank detail layout. Only rvMusic is exposed; the view model and click
 * variables go through the abstract setters.
 */
public abstract class ToolFragmentMusicRankDetailBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvMusic;

    /**
     * _localFieldCount is the number of observable fields a subclass tracks; the RecyclerView
     * found in the layout is kept in rvMusic.
     */
    protected ToolFragmentMusicRankDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView musicList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMusic = musicList;
    }

    public static ToolFragmentMusicRankDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentMusicRankDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the binding class registered for this layout id extends this type.
        return (ToolFragmentMusicRankDetailBinding)bind(component, view, R.layout.tool_fragment_music_rank_detail);
    }

    @NonNull
    public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ToolFragmentMusicRankDetailBinding)inflateInternal(inflater, R.layout.tool_fragment_music_rank_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentMusicRankDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root view gets no layout parameters from a container and is not
        // attached anywhere.
        return (ToolFragmentMusicRankDetailBinding)inflateInternal(inflater, R.layout.tool_fragment_music_rank_detail, null, false, component);
    }

    /**
     * Subclasses decide what setting the view model does.
     */
    public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel viewModel);

    public abstract void setProxyClick(@Nullable ToolMusicRankDetailFragment.RingtoneSettingBridge proxyClick);
}
