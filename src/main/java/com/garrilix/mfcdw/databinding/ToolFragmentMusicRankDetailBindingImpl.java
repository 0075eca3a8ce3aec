/*
 * Concrete binding for the rank detail layout: it looks up the root and the RecyclerView and
 * observes no fields. Its dirty flags only track whether a pass is pending. invalidateAll sets one
 * bit and requests a rebind, and executeBindings clears the flags without touching any view.
 */
package com.garrilix.mfcdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.mfcdw.BrIds;
import com.garrilix.mfcdw.R;

public class ToolFragmentMusicRankDetailBindingImpl extends ToolFragmentMusicRankDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rvMusic maps to slot 1 and is passed up as rvMusic. Slot 0 is the root, so mapBindings
        // gets a size of 2.
        sViewsWithIds.put(R.id.rvMusic, 1);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentMusicRankDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicRankDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for change tracking, which is why
        // onFieldChange can simply return false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag left on the root during the lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until the next
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // VM and CLICK are still accepted and return true, so both variables count as known to
        // this layout.
        if (BrIds.VM == variableId) {
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel) variable);
        }
        else if (BrIds.CLICK == variableId) {
            setProxyClick((com.garrilix.mfcdw.ui.fragment.ToolMusicRankDetailFragment.RingtoneSettingBridge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel ViewModel) {
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolMusicRankDetailFragment.RingtoneSettingBridge ProxyClick) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass only resets the flags, after which hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
