/*
 * Concrete binding for the main water layout. It maps the root, a clickable image and the three
 * id'd views into a five-slot array. It wires one ClickListener to the image and forwards each
 * click to the stored click handler. Changes are recorded as bits in mDirtyFlags: invalidateAll
 * and setClickHandler set bits and request a rebind, and executeBindings takes and clears the bits
 * under the lock before applying them. No observable fields are watched, so only explicit setter
 * calls or invalidation lead to a rebind.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.BrIds;
import com.garrilix.mfcdw.ui.fragment.ToolMainWaterFragment;
import com.garrilix.mfcdw.viewmodel.ToolMainWaterViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import unnamed.ClickListener;

public class ToolFragmentMainWaterBindingImpl extends ToolFragmentMainWaterBinding implements ClickListener.ClickHandler {
    /**
     * This layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the mapped array. Slots 0 and 1 are absent; the constructor reads
     * them as the root layout and the clickable image.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once with this binding as handler and id 1, then attached to the image during
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener mboundView1;
    /**
     * Pending-change bits: 2 comes from setClickHandler and 4 from invalidateAll. The field is
     * only read or written while holding the instance lock.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;

    @Override // com.garrilix.mfcdw.databinding.ToolFragmentMainWaterBinding
    public void setViewModel(@Nullable ToolMainWaterViewModel toolMainWaterViewModel) {
    }

    /**
     * Nothing is observed (the constructor passes 0 observer slots), so no field change ever asks
     * for a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Accepts the VM and CLICK ids and returns true for them. Any other id returns false, meaning
     * the variable was not taken.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (BrIds.VM == i) {
            setViewModel((ToolMainWaterViewModel) obj);
            return true;
        } else if (BrIds.CLICK != i) {
            return false;
        } else {
            setClickHandler((ToolMainWaterFragment.NotifyClickHandler) obj);
            return true;
        }
    }

    static {
        // Slots 2 to 4 follow the order the base constructor takes them: frame, indicator, pager.
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.magicIndicator, 3);
        sViewsWithIds.put(R.id.vpWater, 4);
    }

    public ToolFragmentMainWaterBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: root, image, and the three ids listed above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMainWaterBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[2], (MagicIndicator) objArr[3], (ViewPager2) objArr[4]);
        // This value is replaced by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) objArr[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) objArr[1];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(view);
        // Built before invalidateAll so the first executeBindings has a listener to attach.
        this.mboundView1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        // The flags are copied and reset together, so any change that arrives during binding stays
        // recorded for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the full invalidation bit attaches the listener. For example, after invalidateAll j
        // is 4, and 4 & 4 is nonzero. A later setClickHandler alone gives j = 2, and 2 & 4 is
        // zero. The listener is still correct because it reads mClick when clicked.
        if ((j & 4) != 0) {
            this.mboundView2.setOnClickListener(this.mboundView1);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // flag 4 marks the whole layout as dirty
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Reports pending whenever any dirty bit is set. There are no child bindings to ask.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The id is ignored because there is only one listener. A null mClick turns the click into a
     * no-op.
     */
    @Override // unnamed.ClickListener.ClickHandler
    public final void _internalCallbackOnClick(int i, View view) {
        ToolMainWaterFragment.NotifyClickHandler notifyClickHandler = this.mClick;
        if (notifyClickHandler != null) {
            notifyClickHandler.notifyClick();
        }
    }

    @Override // com.garrilix.mfcdw.databinding.ToolFragmentMainWaterBinding
    public void setClickHandler(@Nullable ToolMainWaterFragment.NotifyClickHandler notifyClickHandler) {
        // The handler is stored before the bit is set, so a rebind triggered by requestRebind sees
        // the new value. notifyPropertyChanged tells this binding's observers that CLICK changed.
        this.mClick = notifyClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BrIds.CLICK);
        super.requestRebind();
    }
}
