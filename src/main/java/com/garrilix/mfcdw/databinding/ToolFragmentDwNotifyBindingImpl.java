/*
 * Concrete binding for the reminder layout. mapBindings fills a four-entry array by id, and the
 * constructor takes the back and add TextViews and the RecyclerView from it. It also creates two
 * ClickListener objects with source ids 1 and 2, which the first pass attaches. Taps return
 * through _internalCallbackOnClick, which reads the handler at tap time, so setClick never needs
 * new listeners. A single dirty bit covers both the handler and a full invalidation.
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

import unnamed.ClickListener;

/**
 * Binds tool_fragment_dw_notify by view ids: taps go to the click handler. One dirty bit: any change rebinds the whole layout.
 */
public class ToolFragmentDwNotifyBindingImpl extends ToolFragmentDwNotifyBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // Each value is an index into the bindings array; 0 is the root, so the array needs four
        // entries.
        sViewsWithIds.put(R.id.tvBack, 1);
        sViewsWithIds.put(R.id.tvAddNotify, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView tvBack;
    @NonNull
    private final android.widget.TextView tvAddNotify;
    /**
     * Created once and reused; the number given to ClickListener is the sourceId that the tap
     * switch tests, 1 for back and 2 for add.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * All ones until the constructor's invalidateAll sets it to 1, so the first pass attaches both
     * listeners.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentDwNotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolFragmentDwNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.tvBack = (android.widget.TextView) bindings[1];
        this.tvAddNotify = (android.widget.TextView) bindings[2];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Listeners are created before invalidateAll, so they exist when the first pass puts them
        // on the views.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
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
        // click is the only variable; any other id returns false, which tells the caller the
        // variable was not used.
        if (BR.click == variableId) {
            setClick((com.garrilix.mfcdw.ui.fragment.ToolDWNotifyFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolDWNotifyFragment Click) {
        this.mClick = Click;
        synchronized (this) {
            // Sets the only flag, so the next pass reattaches both listeners.
            mDirtyFlags |= 1L;
        }
        // Reports the click change to property observers of this binding, then asks for a pass.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any set flag reattaches both listeners; the same two objects are set again each time.
        if (dirtyFlags != 0) {
            this.tvBack.setOnClickListener(mCallback1);
            this.tvAddNotify.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once into a local, so the null check and the call see the same handler even if
        // setClick runs in between.
        com.garrilix.mfcdw.ui.fragment.ToolDWNotifyFragment click = mClick;
        // A tap before setClick, or after setClick(null), does nothing.
        if (click == null) {
            return;
        }
        // Any sourceId other than 1 or 2 falls through with no action.
        switch (sourceId) {
            case 1:
                click.backPressed();
                break;
            case 2:
                click.clickAddNotify(true);
                break;
        }
    }
}
