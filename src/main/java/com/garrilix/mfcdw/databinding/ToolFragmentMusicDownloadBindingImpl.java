/*
 * Concrete binding for the music download layout. It maps five slots, with slot 1 filled by the
 * included title_bar_white layout, and stores the click handler and view model without binding
 * them to any view. The title bar is registered as a contained binding and watched through local
 * field 0. invalidation, pending checks, lifecycle owner and execution are each passed on to it,
 * so this binding's own work is limited to keeping its dirty flags and driving the title bar.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mfcdw.BrIds;
import com.garrilix.mfcdw.ui.fragment.ToolMusicDownloadFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel;

public class ToolFragmentMusicDownloadBindingImpl extends ToolFragmentMusicDownloadBinding {
    /**
     * Describes the single include: the white title bar inside the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title bar changed and 8 means full invalidation. The field is only touched
     * while holding the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    @Override // com.garrilix.mfcdw.databinding.ToolFragmentMusicDownloadBinding
    public void setClickHandler(@Nullable ToolMusicDownloadFragment.RingtoneWebOpener ringtoneWebOpener) {
        // Only stores the value. No rebind is requested because no view here reads it.
        mClickHandler = ringtoneWebOpener;
    }

    @Override // com.garrilix.mfcdw.databinding.ToolFragmentMusicDownloadBinding
    public void setViewModel(@Nullable ToolMainBannerDetailViewModel toolMainBannerDetailViewModel) {
        mViewModel = toolMainBannerDetailViewModel;
    }

    static {
        // Five slots, the same count given to mapBindings below.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        // The include sits under root slot 0 and fills slot 1. Its layout id comes from the
        // imported library R.
        includedLayouts.setIncludes(0, new String[]{"title_bar_white"}, new int[]{1}, new int[]{R.layout.title_bar_white});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // App ids use the full R path because the imported R is the library's. Slots 2 to 4 match
        // the constructor's casts.
        sparseIntArray.put(com.garrilix.mfcdw.R.id.flTranslucent, 2);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.shapeConstraintLayout3, 3);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.rvMusic, 4);
    }

    public ToolFragmentMusicDownloadBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMusicDownloadBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 sets aside one observed field slot, index 0, handled as the title bar in
        // onFieldChange.
        super(dataBindingComponent, view, 1, (FrameLayout) objArr[2], (TitleBarWhiteBinding) objArr[1], (RecyclerView) objArr[4], (ShapeConstraintLayout) objArr[3]);
        this.mDirtyFlags = -1L;
        // Makes the title bar a child of this binding, so its rebinds run inside this binding's
        // pass.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // With no view-bound variables, a pass only clears the flags and runs the title bar's
        // pending bindings.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // flag 8 marks the whole layout as dirty
            this.mDirtyFlags = 8L;
        }
        // The child is invalidated too, so the next pass rebinds it fully.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Local flags are checked first. If they are clear, the title bar's pending state decides
        // the result.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.titleBar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the title bar the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the title bar, is observed; any other id returns false.
        if (i != 0) {
            return false;
        }
        return onChangeTitleBar((TitleBarWhiteBinding) obj, i2);
    }

    private boolean onChangeTitleBar(TitleBarWhiteBinding titleBarWhiteBinding, int i) {
        // Only a change to every property (BrIds.ALL) sets bit 1 and returns true. Any narrower
        // change requests no rebind here.
        if (i != BrIds.ALL) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // VM and CLICK are accepted and return true. Any other id returns false.
        if (BrIds.VM == i) {
            setViewModel((ToolMainBannerDetailViewModel) obj);
            return true;
        } else if (BrIds.CLICK != i) {
            return false;
        } else {
            setClickHandler((ToolMusicDownloadFragment.RingtoneWebOpener) obj);
            return true;
        }
    }
}
