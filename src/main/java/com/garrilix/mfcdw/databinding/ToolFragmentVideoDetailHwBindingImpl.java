/*
 * Binds the Hw video detail layout to a ToolVideoDetailViewModel and a
 * ToolVideoDetailHuaWeiFragment.ProxyClick handler. The setters and the view model's three
 * LiveData values set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and updates only the views whose mask matches. Collected drives
 * ivCover, enabled shows fullScreenIv while hiding controlLayout or the reverse, and input text
 * goes into the forward view. Five click listeners, attached on a full rebind, pass their source
 * id to _internalCallbackOnClick, which calls the handler set at tap time.
 */
package com.garrilix.mfcdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.BR;

import unnamed.ClickListener;

/**
 * Adds chargeTv, which the base class does not expose, and acts as the ClickHandler for its own
 * five listeners.
 */
public class ToolFragmentVideoDetailHwBindingImpl extends ToolFragmentVideoDetailHwBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only videoSurfaceView and guide_85 are found by id, in slots 10 and 11; slots 0 to 9
        // come from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoSurfaceView, 10);
        sViewsWithIds.put(R.id.guide_85, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout video_container;
    /**
     * Slot 8 of the bindings array, held only here; its tap is source id 5.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView chargeTv;
    /**
     * Each listener carries the source id in its name and is attached in executeBindings on a full
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills a 12-slot array that the private constructor casts into view references.
     */
    public ToolFragmentVideoDetailHwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoDetailHwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, ids 0 to 2. The arguments follow the base
        // constructor's order, so slot 5 goes to the parameter named collectIv and ends up in
        // ivVoice.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.TextureView) bindings[10]
            , (com.garrilix.mvvm.widget.ScrollTextView) bindings[7]
            );
        // The binding tags were only needed to locate the views, so they are cleared once the
        // references are held.
        this.backIcon.setTag(null);
        this.ivVoice.setTag(null);
        this.download.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.video_container = (android.widget.FrameLayout) bindings[2];
        this.video_container.setTag(null);
        this.chargeTv = (com.hjq.shape.view.ShapeTextView) bindings[8];
        this.chargeTv.setTag(null);
        this.fullScreenIv.setTag(null);
        this.controlLayout.setTag(null);
        this.ivCover.setTag(null);
        this.forward.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new unnamed.ClickListener(this, 2);
        mCallback4 = new unnamed.ClickListener(this, 4);
        mCallback5 = new unnamed.ClickListener(this, 5);
        mCallback1 = new unnamed.ClickListener(this, 1);
        mCallback3 = new unnamed.ClickListener(this, 3);
        // The listeners must exist before this first rebind, because the 0x20 pass attaches them.
        invalidateAll();
    }

    /**
     * Overwrites all bits with 0x20. Every mask in executeBindings contains 0x20, so the next pass
     * recomputes every view and reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True for any set bit, including 0x10, which on its own updates no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than vm and click; a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.mfcdw.ui.fragment.ToolVideoDetailHuaWeiFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x8 is in all three LiveData masks. A null view model therefore leads to collected and
     * enabled being read as false and the text as null.
     */
    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    /**
     * 0x10 matches no mask in executeBindings; the new handler is picked up because clicks read
     * mClick at tap time.
     */
    @Override
    public void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolVideoDetailHuaWeiFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 is collected, 1 is enabled
     * and 2 is input text.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCollected((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change marks the bit (0x1 here, 0x2 and 0x4 below) and returns true so that a
     * rebind follows.
     */
    private boolean onChangeViewModelCollected(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCollected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInputText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and zeroes mDirtyFlags under the lock, so changes made during the pass
        // are kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCollected = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelInputText = null;
        boolean viewModelEnabledGetValue = false;
        boolean viewModelCollectedGetValue = false;
        int ivCoverVisibility = 0;
        int controlLayoutVisibility = 0;
        int fullScreenIvVisibility = 0;
        com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelInputTextGetValue = null;

        // 0x2f covers every bit but the click bit 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Example: setViewModel sets 0x8. 0x8 & 0x29, 0x8 & 0x2a and 0x8 & 0x2c are all
            // nonzero, so all three values are re-read, while 0x8 & 0x20 is zero and the listeners
            // are not touched.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        viewModelCollected = viewModel.getCollected();
                    }
                    // Re-registering moves the observer to the current LiveData, and null drops
                    // the old observation.
                    updateLiveDataRegistration(0, viewModelCollected);


                    if (viewModelCollected != null) {
                        // A null value unboxes to false, which hides ivCover.
                        viewModelCollectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCollected.getValue());
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelCollectedGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // 0 is View.VISIBLE and 4 is View.INVISIBLE. A hidden ivCover keeps its layout
                    // space.
                    ivCoverVisibility = ((viewModelCollectedGetValue) ? (0) : (4));
            }
            if ((dirtyFlags & 0x2aL) != 0) {


                    if (viewModel != null) {
                        viewModelEnabled = viewModel.getEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        viewModelEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabled.getValue());
                    }
                if((dirtyFlags & 0x2aL) != 0) {
                    if(viewModelEnabledGetValue) {
                            dirtyFlags |= 0x80L;
                                                dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                                                dirtyFlags |= 0x100L;
                    }
                }
                    // fullScreenIv and controlLayout always take opposite states. True gives
                    // fullScreenIv 0 and controlLayout 4; false, including a missing view model,
                    // shows controlLayout and hides fullScreenIv.
                    controlLayoutVisibility = ((viewModelEnabledGetValue) ? (4) : (0));
                    fullScreenIvVisibility = ((viewModelEnabledGetValue) ? (0) : (4));
            }
            if ((dirtyFlags & 0x2cL) != 0) {


                    if (viewModel != null) {
                        viewModelInputText = viewModel.getInputText();
                    }
                    updateLiveDataRegistration(2, viewModelInputText);


                    // The text stays null when there is no view model or no value.
                    if (viewModelInputText != null) {
                        viewModelInputTextGetValue = viewModelInputText.getValue();
                    }
            }
        }
        // The listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backIcon.setOnClickListener(mCallback2);
            this.ivVoice.setOnClickListener(mCallback3);
            this.download.setOnClickListener(mCallback4);
            this.chargeTv.setOnClickListener(mCallback5);
            this.video_container.setOnClickListener(mCallback1);
        }
        // Each write uses the mask that computed its value, so a default of 0 is never applied to
        // a view whose value was not computed.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.fullScreenIv.setVisibility(fullScreenIvVisibility);
            this.controlLayout.setVisibility(controlLayoutVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.ivCover.setVisibility(ivCoverVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // forward is a ScrollTextView, so the text goes through the TextView adapter, which
            // skips unchanged text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forward, viewModelInputTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garrilix.mfcdw.ui.fragment.ToolVideoDetailHuaWeiFragment.ProxyClick click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        // Taps are ignored while no click handler is set.
        if (clickJavaLangObjectNull) {



            // The source ids come from the listener assignments in executeBindings: 1
            // video_container, 2 backIcon, 3 ivVoice, 4 download, 5 chargeTv.
            switch(sourceId) {
                case 1: {
                    click.onTogglePlay();
                    break;
                }
                case 2: {
                    click.onBackClick();
                    break;
                }
                case 3: {
                    click.onToggleSound();
                    break;
                }
                // The download tap calls onShowTipsClick, and the chargeTv tap below calls
                // onChargeClick.
                case 4: {
                    click.onShowTipsClick();
                    break;
                }
                case 5: {
                    click.onChargeClick();
                    break;
                }
            }
        }
    }
    // dirty flag
    // bits 0-2: live data fields, bit 3: view model, bit 4: click handler, bit 5: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
