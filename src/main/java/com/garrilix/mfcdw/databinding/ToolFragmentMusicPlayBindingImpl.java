/*
 * Concrete binding for the music player layout. The constructor takes fifteen slots from
 * mapBindings, passes five views to the base class and keeps nine TextViews itself. Each pass
 * calls the view model's five LiveData getters, registers the results in observer slots 0 to 4,
 * and updates only the views whose mask meets a set dirty bit. onFieldChange turns a LiveData
 * emission into its slot's bit, and all six buttons share one tap dispatcher keyed by source id.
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
 * Binds tool_fragment_music_play by view ids: its texts follow the view model's LiveData and taps go to the click handler.
 * Dirty bits 0-4 are the five LiveData fields (by their registration slot), 0x20 the view model and 0x40 the click
 * handler; each view is bound only when its value changed, so a label update never puts back an old seek progress.
 */
public class ToolFragmentMusicPlayBindingImpl extends ToolFragmentMusicPlayBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // Each value is an index into the bindings array; the root takes index 0, giving fifteen
        // entries.
        sViewsWithIds.put(R.id.flTranslucent, 1);
        sViewsWithIds.put(R.id.tvClose, 2);
        sViewsWithIds.put(R.id.iconIv, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSinger, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.tvDuration, 7);
        sViewsWithIds.put(R.id.tvPosition, 8);
        sViewsWithIds.put(R.id.tvPrevious, 9);
        sViewsWithIds.put(R.id.playPause, 10);
        sViewsWithIds.put(R.id.tvNext, 11);
        sViewsWithIds.put(R.id.tvSetRing, 12);
        sViewsWithIds.put(R.id.tvSetCharge, 13);
        sViewsWithIds.put(R.id.vipTip, 14);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView tvClose;
    @NonNull
    private final android.widget.TextView tvTitle;
    @NonNull
    private final android.widget.TextView tvSinger;
    @NonNull
    private final android.widget.TextView tvDuration;
    @NonNull
    private final android.widget.TextView tvPosition;
    @NonNull
    private final android.widget.TextView tvPrevious;
    @NonNull
    private final android.widget.TextView tvNext;
    @NonNull
    private final android.widget.TextView tvSetRing;
    @NonNull
    private final android.widget.TextView tvSetCharge;
    /**
     * Source ids 1 to 6 map to close, previous, play/pause, next, ringtone and charge in the tap
     * switch.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x7f.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentMusicPlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the 14 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ToolFragmentMusicPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves the observer slots that updateLiveDataRegistration indexes as 0 to 4.
        super(bindingComponent, root, 5
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.SeekBar) bindings[6]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[14]);
        this.tvClose = (android.widget.TextView) bindings[2];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvSinger = (android.widget.TextView) bindings[5];
        this.tvDuration = (android.widget.TextView) bindings[7];
        this.tvPosition = (android.widget.TextView) bindings[8];
        this.tvPrevious = (android.widget.TextView) bindings[9];
        this.tvNext = (android.widget.TextView) bindings[11];
        this.tvSetRing = (android.widget.TextView) bindings[12];
        this.tvSetCharge = (android.widget.TextView) bindings[13];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // These source ids must match the case labels in _internalCallbackOnClick.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback6 = new ClickListener(this, 6);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x7f sets bits 0 to 6, so every text, the progress and every listener are bound on
            // the next pass.
            mDirtyFlags = 0x7fL;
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
        // vm and click are the only variables; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.garrilix.mfcdw.viewmodel.ToolMusicPlayViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.garrilix.mfcdw.viewmodel.ToolMusicPlayViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x20 appears in every text and progress mask (0x21, 0x22, 0x24, 0x28, 0x30), so a
            // new view model refreshes all five views but not the listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized (this) {
            // Only the listener block tests 0x40, so a new proxy leaves the texts and progress
            // alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes that report a specific property id are ignored; only whole-object changes, the
        // kind LiveData emissions report, mark a slot.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Example: an emission from getPosition in slot 3 sets 1L << 3 = 0x8. In the pass, 0x8
            // & 0x28 is nonzero, so tvPosition updates, while 0x8 & 0x30 is zero, so the seek bar
            // is not set.
            mDirtyFlags |= 1L << localFieldId;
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
        // The getters run on every pass whatever the flags, so a new LiveData object moves the
        // slot's observer to it; with no view model, all five slots are unregistered.
        androidx.lifecycle.LiveData<?> live0 = mVm == null ? null : mVm.getTitle();
        updateLiveDataRegistration(0, live0);
        androidx.lifecycle.LiveData<?> live1 = mVm == null ? null : mVm.getSinger();
        updateLiveDataRegistration(1, live1);
        androidx.lifecycle.LiveData<?> live2 = mVm == null ? null : mVm.getDuration();
        updateLiveDataRegistration(2, live2);
        androidx.lifecycle.LiveData<?> live3 = mVm == null ? null : mVm.getPosition();
        updateLiveDataRegistration(3, live3);
        androidx.lifecycle.LiveData<?> live4 = mVm == null ? null : mVm.getProgress();
        updateLiveDataRegistration(4, live4);
        // Each mask is the slot's own bit plus 0x20, so it fires on that LiveData's emission or on
        // a new view model.
        if ((dirtyFlags & 0x21L) != 0) {
            // The value is cast to CharSequence, so the four text LiveData must hold CharSequence
            // or null; null clears the label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, live0 == null ? null : (CharSequence) live0.getValue());
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSinger, live1 == null ? null : (CharSequence) live1.getValue());
        }
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDuration, live2 == null ? null : (CharSequence) live2.getValue());
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, live3 == null ? null : (CharSequence) live3.getValue());
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // safeUnbox turns a null Integer into 0, so an empty progress value moves the bar to
            // the start instead of throwing.
            this.seekBar.setProgress(live4 == null ? 0 : ViewDataBinding.safeUnbox((Integer) live4.getValue()));
        }
        // Listeners are attached only when the click bit is set; 0x7f from the constructor covers
        // the first pass.
        if ((dirtyFlags & 0x40L) != 0) {
            this.tvClose.setOnClickListener(mCallback1);
            this.tvPrevious.setOnClickListener(mCallback2);
            this.playPause.setOnClickListener(mCallback3);
            this.tvNext.setOnClickListener(mCallback4);
            this.tvSetRing.setOnClickListener(mCallback5);
            this.tvSetCharge.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Captured once so the null check and the call see the same proxy; null drops the tap.
        com.garrilix.mfcdw.ui.fragment.ToolMusicPlayFragment.ProxyClick click = mClick;
        if (click == null) {
            return;
        }
        // Any sourceId outside 1 to 6 falls through with no action.
        switch (sourceId) {
            case 1:
                click.close();
                break;
            case 2:
                click.playPrevious();
                break;
            case 3:
                click.togglePlay();
                break;
            case 4:
                click.playNext();
                break;
            case 5:
                click.openRingtoneSetting();
                break;
            case 6:
                click.setChargeMusic();
                break;
        }
    }
}
