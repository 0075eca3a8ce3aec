/*
 * Gives typed access to the item_app_flow layout's logo image, button text and description text.
 * It also offers static ways to get a binding from an existing view or by inflating the layout.
 * Each overload ends in a call that passes R.layout.item_app_flow and casts the result.
 * DataBinderMapperImpl builds that result as an ItemAppFlowBindingImpl when the root view's tag is
 * layout/item_app_flow_0.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Base binding for a recommended app's card in the header's flipper: logo, description and button. It has no
 * variables.
 */
public abstract class ItemAppFlowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDesc;

    protected ItemAppFlowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLogo,
            TextView tvBtn, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.tvBtn = tvBtn;
        this.tvDesc = tvDesc;
    }

    public static ItemAppFlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAppFlowBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper, which throws for a view whose tag is missing or is not
        // layout/item_app_flow_0.
        return (ItemAppFlowBinding)bind(component, view, R.layout.item_app_flow);
    }

    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The view is inflated under root for its layout params and attached only when
        // attachToRoot is true.
        return (ItemAppFlowBinding)inflateInternal(inflater, R.layout.item_app_flow, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view comes back unattached for the caller to add.
        return (ItemAppFlowBinding)inflateInternal(inflater, R.layout.item_app_flow, null, false, component);
    }
}
