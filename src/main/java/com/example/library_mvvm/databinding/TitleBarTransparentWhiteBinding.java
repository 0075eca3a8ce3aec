/*
 * Binding for the transparent title-bar layout. It reuses the white bar's implementation, so both
 * layouts bind the same way and the binding itself sets nothing.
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

/**
 * The title bar over a picture: the white bar's binding on the transparent layout.
 */
public class TitleBarTransparentWhiteBinding extends TitleBarWhiteBindingImpl {

    public TitleBarTransparentWhiteBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static TitleBarTransparentWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result type comes from the declared return type. The layout id then decides which
        // binding the mapper creates.
        return ViewDataBinding.inflateInternal(inflater, R.layout.title_bar_transparent_white, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
