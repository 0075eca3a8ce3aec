/*
 * Binds the user page. The three text rows show the view model's name, id and kept-days LiveData,
 * and the log-out row sends taps to the click handler's logOut. Construction maps the tagged views
 * into a nine-slot array, hands four of them to the superclass, keeps the rest privately and marks
 * everything dirty. Setters and LiveData changes set the dirty bit and request a rebind.
 * executeBindings then clears the bit, registers the three LiveData again under local ids 0 to 2,
 * and writes all the texts and the listener.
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
 * Binds tool_fragment_user by view ids: its texts follow the view model's LiveData and taps go to the click handler. One dirty bit: any change rebinds the whole layout.
 */
public class ToolFragmentUserBindingImpl extends ToolFragmentUserBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so tvLogOut, put at 8, arrives as bindings[8].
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
    @NonNull
    private final android.widget.TextView tvUserName;
    @NonNull
    private final android.widget.TextView tvUserId;
    @NonNull
    private final android.widget.TextView tvKeepDays;
    @NonNull
    private final android.widget.TextView tvLogOut;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll. After that only the lowest bit is used.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ToolFragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData that executeBindings registers as ids 0, 1 and
        // 2.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]);
        this.tvUserName = (android.widget.TextView) bindings[3];
        this.tvUserId = (android.widget.TextView) bindings[4];
        this.tvKeepDays = (android.widget.TextView) bindings[5];
        this.tvLogOut = (android.widget.TextView) bindings[8];
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 routes a tap through _internalCallbackOnClick to logOut.
        mCallback1 = new ClickListener(this, 1);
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
        if (BR.vm == variableId) {
            setVm((com.garrilix.mfcdw.viewmodel.ToolUserViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.garrilix.mfcdw.ui.fragment.ToolUserFragment.ClickProxy) variable);
            return true;
        }
        // Unknown variable ids are refused, so a caller can tell that this layout has no such
        // variable.
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.mfcdw.viewmodel.ToolUserViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolUserFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of a registered LiveData's whole value (BR._all) marks the layout dirty.
        // Any other field id is ignored and causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock. A change that arrives during the rebind
        // sets the bit again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<?> live0 = mVm == null ? null : mVm.getUserName();
        // Registration runs on every pass, dirty or not, so swapping the view model moves
        // observation to the new LiveData. With no view model, the slot is registered with null.
        updateLiveDataRegistration(0, live0);
        androidx.lifecycle.LiveData<?> live1 = mVm == null ? null : mVm.getUserId();
        updateLiveDataRegistration(1, live1);
        androidx.lifecycle.LiveData<?> live2 = mVm == null ? null : mVm.getKeptDays();
        updateLiveDataRegistration(2, live2);
        if (dirtyFlags != 0) {
            // Each value is cast to CharSequence, so these LiveData must hold text. A null view
            // model or a null value passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, live0 == null ? null : (CharSequence) live0.getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserId, live1 == null ? null : (CharSequence) live1.getValue());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeepDays, live2 == null ? null : (CharSequence) live2.getValue());
            // Set on every rebind. The listener reads mClick at tap time, so a later setClick
            // needs no new listener.
            this.tvLogOut.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        com.garrilix.mfcdw.ui.fragment.ToolUserFragment.ClickProxy click = mClick;
        // With no handler set, the tap is dropped.
        if (click == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                click.logOut();
                break;
        }
    }
}
