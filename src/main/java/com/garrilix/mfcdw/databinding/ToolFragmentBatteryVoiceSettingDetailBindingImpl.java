/*
 * Concrete binding for the battery voice detail layout. setViewModel and setClick store their
 * variables and raise the single dirty bit. Each executeBindings pass then fetches useState from
 * the view model, registers it as local field 0, and sets the visibility of tvNoVoiceUse and the
 * click listener of llNoVoice. When that LiveData changes, onFieldChange raises the bit again. A
 * tap on llNoVoice arrives at _internalCallbackOnClick with source id 1 and calls clearUsedFlags
 * on the current handler.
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
 * Binds tool_fragment_battery_voice_setting_detail by view ids: its texts follow the view model's LiveData and taps go to the click handler. One dirty bit: any change rebinds the whole layout.
 */
public class ToolFragmentBatteryVoiceSettingDetailBindingImpl extends ToolFragmentBatteryVoiceSettingDetailBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // Slots 1 to 3 hold the no-voice row, its text and the list, after the root in slot 0,
        // hence the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.llNoVoice, 1);
        sViewsWithIds.put(R.id.tvNoVoiceUse, 2);
        sViewsWithIds.put(R.id.rvBatteryVoice, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout llNoVoice;
    @NonNull
    private final android.widget.TextView tvNoVoiceUse;
    /**
     * Built once in the constructor with source id 1 and reused on every rebind, so the listener
     * object on llNoVoice never changes.
     */
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentBatteryVoiceSettingDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolFragmentBatteryVoiceSettingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves slot 0 for the useState LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        this.llNoVoice = (android.widget.LinearLayout) bindings[1];
        this.tvNoVoiceUse = (android.widget.TextView) bindings[2];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Passes this binding as the handler with id 1, which is the case handled in
        // _internalCallbackOnClick.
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
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolBatteryVoiceSettingDetailViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingDetailFragment.RingtoneActions) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolBatteryVoiceSettingDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingDetailFragment.RingtoneActions Click) {
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change, as reported for the registered LiveData, marks the binding
        // dirty; returning true then leads to a rebind.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model the LiveData is null; registering null below drops any earlier
        // observation, and the text then stays hidden.
        androidx.lifecycle.LiveData<?> live0 = mViewModel == null ? null : mViewModel.useState();
        // Runs on every pass, so swapping the view model moves the observation in slot 0 to the
        // new LiveData.
        updateLiveDataRegistration(0, live0);
        if (dirtyFlags != 0) {
            // Shown only when the value equals Boolean.TRUE: a value of TRUE gives VISIBLE, while
            // false, null or a value of any other type gives GONE.
            this.tvNoVoiceUse.setVisibility(live0 != null && Boolean.TRUE.equals(live0.getValue()) ? View.VISIBLE : View.GONE);
            // Set on each dirty pass with the same callback, so the row stays clickable even
            // before a handler is set; taps are then ignored.
            this.llNoVoice.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mClick once into a local so a setClick arriving mid-call cannot change the handler
        // between the null check and the call.
        com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingDetailFragment.RingtoneActions click = mClick;
        if (click == null) {
            return;
        }
        switch (sourceId) {
            // Only source id 1, the no-voice row, is handled; any other id is ignored.
            case 1:
                click.clearUsedFlags();
                break;
        }
    }
}
