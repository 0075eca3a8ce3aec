/*
 * Maps the favourites layout's views into slots and drives rebinding of its included title bar.
 * The static tables describe four slots: root 0, included title_bar_white 1, and the indicator and
 * pager found by id. The public constructor runs mapBindings, passes the cast slots to the
 * superclass, links the title bar and then invalidates. setVariable routes the two known ids to
 * plain field setters. The dirty mask, guarded by this object's lock, marks pending work, and
 * executeBindings clears it before rebinding the title bar.
 */
package com.garrilix.mfcdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.mfcdw.BrIds;
import com.garrilix.mfcdw.ui.fragment.ToolMyFavoriteFragment;
import com.garrilix.mfcdw.viewmodel.ToolMyFavoriteViewModel;

public class ToolFragmentMyFavoriteBindingImpl extends ToolFragmentMyFavoriteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in total, matching the count given to mapBindings. The title bar include sits
        // under the root in slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 becomes the magicIndicator argument in the private constructor.
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.magicIndicator, 2);
        // The vpNews id fills slot 3, which becomes the vpNews field.
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.vpNews, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentMyFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMyFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the title bar observed id 0, the only case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced, not ORed, with one nonzero bit. That bit alone is enough
                // for hasPendingBindings to return true.
                mDirtyFlags = 0x8L;
        }
        // The included title bar is invalidated as well, so the requested rebind covers it too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding makes the included layout observe through the same lifecycle owner.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True is returned for BrIds.VM and BrIds.CLICK. Any other id returns false and leaves
        // both fields unchanged.
        boolean variableSet = true;
        if (BrIds.VM == variableId) {
            setViewModel((ToolMyFavoriteViewModel) variable);
        }
        else if (BrIds.CLICK == variableId) {
            setProxyClick((com.garrilix.mfcdw.ui.fragment.ToolMyFavoriteFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolMyFavoriteViewModel ViewModel) {
        mViewModel = ViewModel;
    }
    @Override
    public void setProxyClick(@Nullable ToolMyFavoriteFragment.ClickProxy Proxy) {
        // Stores the reference only. Nothing is marked dirty and no rebind is requested.
        mProxyClick = Proxy;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((com.example.library_mvvm.databinding.TitleBarWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(com.example.library_mvvm.databinding.TitleBarWhiteBinding TitleBar, int fieldId) {
        // Only BrIds.ALL sets the low bit and reports the change as handled. Every other id is
        // ignored.
        if (fieldId == BrIds.ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a title bar change raised during executeBindingsOn sets a new
            // bit that survives.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
