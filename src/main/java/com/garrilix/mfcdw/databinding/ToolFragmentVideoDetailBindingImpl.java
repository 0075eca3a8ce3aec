/*
 * Binds the video detail layout to a ToolVideoDetailViewModel and a
 * ToolVideoDetailFragment.ProxyClick handler. Setting either variable, or a change in one of the
 * view model's three LiveData values (collected, enabled, input text), sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * updates only the views whose mask matches. Collected shows or hides collectedIv, enabled swaps
 * enabledLayout and disabledLayout, and input text fills inputTextView. Seven click listeners are
 * attached on a full rebind and pass every tap to _internalCallbackOnClick, which calls whichever
 * handler is set at tap time.
 */
package com.garrilix.mfcdw.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.BR;

import unnamed.ClickListener;

/**
 * Implements ClickListener.ClickHandler so each listener made in the constructor can call back
 * into this binding with its own source id.
 */
public class ToolFragmentVideoDetailBindingImpl extends ToolFragmentVideoDetailBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id, and the value is their slot in the bindings
        // array, so videoSurfaceView, collectIv and guide_85 land in slots 12, 13 and 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoSurfaceView, 12);
        sViewsWithIds.put(R.id.collectIv, 13);
        sViewsWithIds.put(R.id.guide_85, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 2 of the bindings array, kept only in this class; its tap is source id 1, the cover
     * click.
     */
    @NonNull
    private final android.widget.FrameLayout video_container;
    /**
     * One listener per clickable view, each created with the source id in its name and attached in
     * executeBindings on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and fills a 15-slot array, with slots 12 to 14 coming from
     * sViewsWithIds and the rest from the views' binding tags; the private constructor then casts
     * the slots into typed view references.
     */
    public ToolFragmentVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ToolFragmentVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of LiveData slots watched through updateLiveDataRegistration,
        // matching ids 0 to 2 in onFieldChange. Each index after it must be the slot mapBindings
        // gave that view, or the cast throws ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.TextureView) bindings[12]
            , (com.garrilix.mvvm.widget.ScrollTextView) bindings[7]
            );
        // The tags were only needed to locate these views in mapBindings, so they are cleared once
        // the references are held.
        this.backIcon.setTag(null);
        this.collectButton.setTag(null);
        this.download.setTag(null);
        this.forward.setTag(null);
        this.fullScreenIv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.video_container = (android.widget.FrameLayout) bindings[2];
        this.video_container.setTag(null);
        this.enabledLayout.setTag(null);
        this.volumeIv.setTag(null);
        this.disabledLayout.setTag(null);
        this.collectedIv.setTag(null);
        this.inputTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new unnamed.ClickListener(this, 6);
        mCallback4 = new unnamed.ClickListener(this, 4);
        mCallback2 = new unnamed.ClickListener(this, 2);
        mCallback7 = new unnamed.ClickListener(this, 7);
        mCallback5 = new unnamed.ClickListener(this, 5);
        mCallback3 = new unnamed.ClickListener(this, 3);
        mCallback1 = new unnamed.ClickListener(this, 1);
        // The listeners must exist before this first rebind, because the 0x20 pass in
        // executeBindings attaches them to the views.
        invalidateAll();
    }

    /**
     * Replaces every dirty bit with 0x20, the full-rebind bit, instead of OR-ing it in. Each mask
     * in executeBindings includes 0x20, so the next pass re-reads all three LiveData values and
     * reattaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, including the click bit 0x10, even though a pass with only that bit
     * changes no view.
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
     * Dispatches on the BR id and returns false for any id other than vm and click, so the caller
     * can tell the variable is not part of this layout. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garrilix.mfcdw.ui.fragment.ToolVideoDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in all three LiveData masks, so a new view model makes the next pass re-read and
     * re-register collected, enabled and input text. With null, the pass treats collected and
     * enabled as false and the text as null.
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
     * Bit 0x10 lies outside every mask in executeBindings, so no view is updated. The new handler
     * still takes effect because _internalCallbackOnClick reads mClick at tap time.
     */
    @Override
    public void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolVideoDetailFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 is collected, 1 is enabled
     * and 2 is input text. Any other slot returns false, which tells the base class no rebind is
     * needed.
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
     * A LiveData change arrives with fieldId BR._all. Only then is bit 0x1 set and true returned
     * so that a rebind is scheduled. The two methods below do the same with 0x2 and 0x4.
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

    /**
     * Copies mDirtyFlags and zeroes it under the lock, so a change that arrives during the pass
     * sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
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
        int collectedIvVisibility = 0;
        int disabledLayoutVisibility = 0;
        int enabledLayoutVisibility = 0;
        // Read once so that the whole pass works from a single view model reference.
        com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelInputTextGetValue = null;

        // 0x2f is every bit except the click bit 0x10. Each block below tests its own LiveData bit
        // plus 0x8 and 0x20.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Example: a change to collected sets 0x1, and 0x1 & 0x29 is nonzero, so only this
            // block and the collectedIv update run, while enabled and input text are left alone.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        viewModelCollected = viewModel.getCollected();
                    }
                    // Registering on every pass moves the observer to the current LiveData.
                    // Passing null when there is no view model drops the earlier observation for
                    // slot 0.
                    updateLiveDataRegistration(0, viewModelCollected);


                    if (viewModelCollected != null) {
                        // safeUnbox turns a null Boolean into false.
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


                    // 0 is View.VISIBLE and 4 is View.INVISIBLE, so collectedIv keeps its space in
                    // the layout and shows only while collected is true.
                    collectedIvVisibility = ((viewModelCollectedGetValue) ? (0) : (4));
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
                    // The two layouts always take opposite states. True shows enabledLayout (0)
                    // and hides disabledLayout (4); false does the reverse, and a null view model
                    // or null value counts as false.
                    disabledLayoutVisibility = ((viewModelEnabledGetValue) ? (4) : (0));
                    enabledLayoutVisibility = ((viewModelEnabledGetValue) ? (0) : (4));
            }
            if ((dirtyFlags & 0x2cL) != 0) {


                    if (viewModel != null) {
                        viewModelInputText = viewModel.getInputText();
                    }
                    updateLiveDataRegistration(2, viewModelInputText);


                    // A null view model or a null value leaves the text null.
                    if (viewModelInputText != null) {
                        viewModelInputTextGetValue = viewModelInputText.getValue();
                    }
            }
        }
        // The listeners are final, so they are attached only on a full rebind; the pairing of
        // views with ids matches the switch in _internalCallbackOnClick.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backIcon.setOnClickListener(mCallback3);
            this.collectButton.setOnClickListener(mCallback4);
            this.download.setOnClickListener(mCallback6);
            this.fullScreenIv.setOnClickListener(mCallback7);
            this.forward.setOnClickListener(mCallback5);
            this.video_container.setOnClickListener(mCallback1);
            this.volumeIv.setOnClickListener(mCallback2);
        }
        // Each view write is guarded by the same mask that computed its value, so the default 0 of
        // a visibility that was not computed is never applied.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.enabledLayout.setVisibility(enabledLayoutVisibility);
            this.disabledLayout.setVisibility(disabledLayoutVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.collectedIv.setVisibility(collectedIvVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Going through TextViewBindingAdapter skips the write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputTextView, viewModelInputTextGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.garrilix.mfcdw.ui.fragment.ToolVideoDetailFragment.ProxyClick click = mClick;



        clickJavaLangObjectNull = (click) != (null);
        // With no click handler set, every tap is ignored.
        if (clickJavaLangObjectNull) {



            // The source ids come from the listener assignments in executeBindings: 1
            // video_container, 2 volumeIv, 3 backIcon, 4 collectButton, 5 forward, 6 download, 7
            // fullScreenIv.
            switch(sourceId) {
                case 1: {
                    click.onCoverClick();
                    break;
                }
                case 2: {
                    click.onToggleSound();
                    break;
                }
                case 3: {
                    click.onBackClick();
                    break;
                }
                case 4: {
                    click.onCollectClick();
                    break;
                }
                case 5: {
                    click.onTogglePlay();
                    break;
                }
                // The tap on download, source 6, calls onChargeClick.
                case 6: {
                    click.onChargeClick();
                    break;
                }
                case 7: {
                    click.onToggleFullScreen();
                    break;
                }
            }
        }
    }
    // dirty flag
    // bits 0-2: live data fields, bit 3: view model, bit 4: click handler, bit 5: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
