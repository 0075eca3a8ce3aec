/*
 * Base binding of the white title-bar layout. It exposes the TitleBar root view to callers and
 * offers static helpers that either inflate the layout or bind an existing root.
 */
package com.example.library_mvvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

/**
 * The white title bar that screens include: the bar is the layout's root.
 */
public abstract class TitleBarWhiteBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    /**
     * localFieldCount tells the base class how many observed fields the subclass tracks; the
     * implementation passes 0.
     */
    protected TitleBarWhiteBinding(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
    }

    @NonNull
    public static TitleBarWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar_white, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleBarWhiteBinding bind(@NonNull View view) {
        // Casts whatever the mapper returns for title_bar_white. The view must be that layout's
        // root and carry its layout tag.
        return (TitleBarWhiteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.title_bar_white);
    }
}
