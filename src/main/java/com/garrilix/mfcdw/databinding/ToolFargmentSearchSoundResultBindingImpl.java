/*
 * Concrete binding for the sound search results layout. mapBindings places the root in slot 0 and
 * rvSoundSearch in slot 1, and the private constructor passes the list up. setVariable sends the
 * vm and click ids to setViewModel and setClick; each stores its argument, raises the one dirty
 * bit, notifies listeners of that property and requests a rebind. executeBindings only reads and
 * resets the flags, since no view values depend on these variables and no observable field is
 * registered.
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
 * Binds tool_fargment_search_sound_result by view ids; it binds no values of its own. One dirty bit: any change rebinds the whole layout.
 */
public class ToolFargmentSearchSoundResultBindingImpl extends ToolFargmentSearchSoundResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // The id map tells mapBindings to store rvSoundSearch at index 1; the 2 passed below
        // counts this slot plus the root.
        sViewsWithIds.put(R.id.rvSoundSearch, 1);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * All bits start set so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFargmentSearchSoundResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolFargmentSearchSoundResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding after its own layout tag is cleared, so a later bind on
        // the same root can find it.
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
        // vm is matched before click; an id matching neither leaves the binding untouched and
        // returns false.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolSearchSoundResultViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.garrilix.mfcdw.ui.fragment.ToolSearchSoundResultFragment.RingtoneSettingBridge) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolSearchSoundResultViewModel ViewModel) {
        // Stored before the flag is raised, so the rebind triggered below reads this value.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolSearchSoundResultFragment.RingtoneSettingBridge Click) {
        // Works the same way as setViewModel but notifies under the click id.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, the count passed up being 0, so there is never a change
        // to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The lock is the one the setters use, so a flag set during this pass survives for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
