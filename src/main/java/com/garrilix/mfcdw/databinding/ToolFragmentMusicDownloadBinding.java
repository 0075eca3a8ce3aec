/*
 * Declares the binding type for tool_fragment_music_download. It exposes the music list and the
 * included white title bar's binding. A click handler and a view model are held in protected
 * fields for subclass setters and public getters. The constructor also receives a FrameLayout and
 * a ShapeConstraintLayout but stores neither. The static bind and inflate overloads route through
 * ViewDataBinding with this layout id.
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
import com.garrilix.mfcdw.ui.fragment.ToolMusicDownloadFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel;

public abstract class ToolFragmentMusicDownloadBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvMusic;
    /**
     * A nested binding for the included title bar, not a view.
     */
    @NonNull
    public final TitleBarWhiteBinding titleBar;

    /**
     * Implementations only store the value into mClickHandler.
     */
    public abstract void setClickHandler(@Nullable ToolMusicDownloadFragment.RingtoneWebOpener ringtoneWebOpener);


    /**
     * Null until the subclass's setClickHandler runs.
     */
    protected ToolMusicDownloadFragment.RingtoneWebOpener mClickHandler;


    /**
     * Returns the last handler set, which may be null.
     */
    @Nullable

    public ToolMusicDownloadFragment.RingtoneWebOpener getClickHandler() {

        return mClickHandler;

    }

    public abstract void setViewModel(@Nullable ToolMainBannerDetailViewModel toolMainBannerDetailViewModel);


    /**
     * Set only through the subclass's setViewModel.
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
     * The order must match the subclass's casts from the mapped array. frameLayout and
     * shapeConstraintLayout are not kept, so this binding gives no access to them.
     */
    protected ToolFragmentMusicDownloadBinding(Object obj, View view, int i, FrameLayout frameLayout, TitleBarWhiteBinding titleBarWhiteBinding, RecyclerView recyclerView, ShapeConstraintLayout shapeConstraintLayout) {
        super(obj, view, i);
        this.titleBar = titleBarWhiteBinding;
        this.rvMusic = recyclerView;
    }

    /**
     * The layout id chooses the binding class, so the view must come from
     * tool_fragment_music_download.
     */
    public static ToolFragmentMusicDownloadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z decides whether the root is attached to viewGroup.
     */
    @NonNull
    public static ToolFragmentMusicDownloadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the binding component as a plain Object.
     */
    @Deprecated
    public static ToolFragmentMusicDownloadBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ToolFragmentMusicDownloadBinding) ViewDataBinding.bind(obj, view, R.layout.tool_fragment_music_download);
    }

    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static ToolFragmentMusicDownloadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentMusicDownloadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ToolFragmentMusicDownloadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.tool_fragment_music_download, null, false, obj);
    }

    /**
     * Every other inflate overload reaches this one in the end.
     */
    @Deprecated
    @NonNull
    public static ToolFragmentMusicDownloadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ToolFragmentMusicDownloadBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.tool_fragment_music_download, viewGroup, z, obj);
    }
}
