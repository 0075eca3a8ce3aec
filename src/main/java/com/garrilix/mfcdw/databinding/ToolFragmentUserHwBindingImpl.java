/*
 * Implements the user page variant that binds no data. It maps the layout's tagged views, passes
 * all eight to the superclass and keeps only the root for itself. Its dirty flag follows the usual
 * cycle, set by invalidateAll and cleared by executeBindings, but a rebind writes nothing, so the
 * views change only through the public fields.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.BR;
import com.garrilix.mfcdw.R;

/**
 * Binds tool_fragment_user_hw by view ids; it binds no values of its own. One dirty bit: any change rebinds the whole layout.
 */
public class ToolFragmentUserHwBindingImpl extends ToolFragmentUserHwBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // The same id-to-slot table as ToolFragmentUserBindingImpl; slot 0 is the root.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.tvUserId, 4);
        sViewsWithIds.put(R.id.tvKeepDays, 5);
        sViewsWithIds.put(R.id.rvMore, 6);
        sViewsWithIds.put(R.id.rvUser, 7);
        sViewsWithIds.put(R.id.tvLogOut, 8);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * All bits are set at first, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentUserHwBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolFragmentUserHwBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed. onFieldChange returns false for any
        // call.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[8]);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no layout variables, so every id is refused. Setting a view model through
        // setVariable has no effect here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flag is the whole rebind; afterwards hasPendingBindings returns false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
