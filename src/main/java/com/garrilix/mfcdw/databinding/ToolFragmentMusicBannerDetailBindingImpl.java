/*
 * Concrete binding for the banner detail layout. It maps seven slots, with slot 1 filled by the
 * included title_bar_transparent_white layout, and stores the click handler and view model without
 * binding either to a view. The title bar binding is registered as a contained binding and
 * observed through local field 0. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to it, so the title bar is refreshed in step with this
 * binding.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarTransparentWhiteBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.mfcdw.BrIds;
import com.garrilix.mfcdw.ui.fragment.ToolMusicBannerDetailFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainBannerDetailViewModel;

public class ToolFragmentMusicBannerDetailBindingImpl extends ToolFragmentMusicBannerDetailBinding {
    /**
     * Describes the single include: the title bar inside the root.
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

    @Override // com.garrilix.mfcdw.databinding.ToolFragmentMusicBannerDetailBinding
    public void setClickHandler(@Nullable ToolMusicBannerDetailFragment.RingtoneSetterAdManager ringtoneSetter) {
        // Only stores the value. No rebind is requested because no view here uses it.
        mClickHandler = ringtoneSetter;
    }

    @Override // com.garrilix.mfcdw.databinding.ToolFragmentMusicBannerDetailBinding
    public void setViewModel(@Nullable ToolMainBannerDetailViewModel toolMainBannerDetailViewModel) {
        mViewModel = toolMainBannerDetailViewModel;
    }

    static {
        // Seven slots, matching the count given to mapBindings below.
        IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        // The include lives under slot 0, the root, and fills slot 1. Its layout id comes from the
        // library's R, which is the R imported in this file.
        includedLayouts.setIncludes(0, new String[]{"title_bar_transparent_white"}, new int[]{1}, new int[]{R.layout.title_bar_transparent_white});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // App view ids need the full R path because the imported R belongs to the library. Slots 2
        // to 6 line up with the constructor's casts.
        sparseIntArray.put(com.garrilix.mfcdw.R.id.ivRankBg, 2);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.flTranslucent, 3);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.view2, 4);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.shapeConstraintLayout3, 5);
        sViewsWithIds.put(com.garrilix.mfcdw.R.id.rvMusic, 6);
    }

    public ToolFragmentMusicBannerDetailBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills seven slots and inflates the title bar include into slot 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMusicBannerDetailBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 sets aside one observed field slot, index 0, which onFieldChange handles as the
        // title bar.
        super(dataBindingComponent, view, 1, (FrameLayout) objArr[3], (TitleBarTransparentWhiteBinding) objArr[1], (AppCompatImageView) objArr[2], (RecyclerView) objArr[6], (ShapeConstraintLayout) objArr[5], (View) objArr[4]);
        this.mDirtyFlags = -1L;
        // Makes the title bar a child of this binding, so its rebinds run as part of this
        // binding's pass.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // No variable drives a view here, so the only work is clearing the flags and running the
        // title bar's pending bindings.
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
        // The child is invalidated as well, so the next pass rebinds it fully.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Checks the local flags first. If they are clear it asks the title bar, so a dirty child
        // alone still reports pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.titleBar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the title bar so both follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the title bar, is observed; any other id is ignored.
        if (i != 0) {
            return false;
        }
        return onChangeTitleBar((TitleBarTransparentWhiteBinding) obj, i2);
    }

    private boolean onChangeTitleBar(TitleBarTransparentWhiteBinding titleBarTransparentWhiteBinding, int i) {
        // Only a change to every property (BrIds.ALL) sets bit 1. A single-property change returns
        // false, so no rebind is requested here.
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
            setClickHandler((ToolMusicBannerDetailFragment.RingtoneSetterAdManager) obj);
            return true;
        }
    }
}
