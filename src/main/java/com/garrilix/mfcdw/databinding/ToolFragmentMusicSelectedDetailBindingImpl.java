/*
 * Binds the music-detail layout to typed view fields and handles rebinding for its one included
 * title bar. The static tables name the slots that mapBindings fills. Slot 0 is the root, slot 1
 * is the included title_bar_white layout, and slots 2 to 4 are views found by id. A long dirty
 * mask, guarded by this object's lock, records pending work. executeBindings clears the mask and
 * then rebinds only the title bar.
 */
package com.garrilix.mfcdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.mfcdw.BrIds;
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel;

public class ToolFragmentMusicSelectedDetailBindingImpl extends ToolFragmentMusicSelectedDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in total, which matches the count passed to mapBindings. The include is
        // declared under slot 0, so the title bar is looked up inside the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_white"},
            new int[] {1},
            new int[] {com.example.library_mvvm.R.layout.title_bar_white});
        // Each id maps to the slot whose entry the private constructor casts. Changing a number
        // here means changing the matching cast and super argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.flTranslucent, 2);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.shapeConstraintLayout3, 3);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.rvMusic, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ToolFragmentMusicSelectedDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicSelectedDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observed local field with id 0, which onFieldChange routes
        // to the title bar.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the title bar as a contained binding links its lifecycle and change reports
        // to this binding.
        setContainedBinding(this.titleBar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the whole mask with one nonzero bit. Any nonzero value makes
                // hasPendingBindings report work.
                mDirtyFlags = 0x8L;
        }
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
        // Work pending only in the title bar still counts, even when this mask is zero.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BrIds.VM == variableId) {
            setViewModel((ToolMainBannerDetailViewModel) variable);
        }
        else if (BrIds.CLICK == variableId) {
            setProxyClick((com.garrilix.mfcdw.ui.fragment.ToolMusicSelectedDetailFragment.RingtoneSetter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolMainBannerDetailViewModel ViewModel) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested.
        mViewModel = ViewModel;
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolMusicSelectedDetailFragment.RingtoneSetter proxyClick) {
        mProxyClick = proxyClick;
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
        // Only fieldId BrIds.ALL sets the low bit and returns true. Any other id returns false and
        // leaves the mask unchanged.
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
            // The mask is cleared before the title bar runs. A change raised during that run
            // therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
