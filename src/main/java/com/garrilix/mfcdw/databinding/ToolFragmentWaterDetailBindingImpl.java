/*
 * Binds seven LiveData values from the water-detail view model onto text and visibility, and
 * routes four view clicks to the ProxyClick variable. Setters and LiveData change callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings takes the flags and clears them
 * under the lock, reads only the LiveData whose bits are set, re-registers observers at local ids
 * 0 to 6, and then writes only the views those bits cover. Bit 0x200 from invalidateAll is part of
 * every read and write mask, so the first pass reads everything and also attaches the click
 * listeners.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.BR;
import com.garrilix.mfcdw.R;

/**
 * Implements ClickHandler so that the four ClickListener instances route clicks into
 * _internalCallbackOnClick, each with its own id from 1 to 4.
 */
public class ToolFragmentWaterDetailBindingImpl extends ToolFragmentWaterDetailBinding implements unnamed.ClickListener.ClickHandler {

    /**
     * Null because this layout includes no other layouts that need bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids of views that have no binding expression to bindings slots 13 to 25;
        // slots 0 to 12 hold the views found through binding tags. For example, R.id.bubbleSeekbar
        // lands at slot 21, which the constructor passes as the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.circularProgress, 13);
        sViewsWithIds.put(R.id.imageView15, 14);
        sViewsWithIds.put(R.id.textView51, 15);
        sViewsWithIds.put(R.id.shapeConstraintLayout5, 16);
        sViewsWithIds.put(R.id.textView19, 17);
        sViewsWithIds.put(R.id.view2, 18);
        sViewsWithIds.put(R.id.ivSelectDrink, 19);
        sViewsWithIds.put(R.id.linearLayout2, 20);
        sViewsWithIds.put(R.id.bubbleSeekbar, 21);
        sViewsWithIds.put(R.id.shapeConstraintLayout6, 22);
        sViewsWithIds.put(R.id.textView21, 23);
        sViewsWithIds.put(R.id.textView22, 24);
        sViewsWithIds.put(R.id.textView23, 25);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each mboundViewN is the view at bindings slot N that carries a binding expression but no
     * public field, so this class reaches it only through this field.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.hjq.shape.layout.ShapeFrameLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * All four callbacks are built once in the constructor and attached only on a 0x200 pass. Each
     * carries its source id, 1 to 4, which _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * 26 is the bindings array size: slots 0 to 12 for tagged views plus 13 to 25 from
     * sViewsWithIds.
     */
    public ToolFragmentWaterDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Argument positions must match the base constructor exactly. For example, bindings[5] and
     * bindings[6] become shapeFrame1 and shapeFrame2, and bindings[3] becomes textView3.
     */
    private ToolFragmentWaterDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData fields observed. Local ids 0 to 6 (targetSuffix, todayTotal, visible,
        // targetLabel, drinkName, cupSize, target) must match both updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 7
            , (com.xw.repo.BubbleSeekBar) bindings[21]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[16]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[22]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each captured view has its tag cleared, removing the marker that mapBindings located it
        // by.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (com.hjq.shape.layout.ShapeFrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.shapeFrame1.setTag(null);
        this.shapeFrame2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView7.setTag(null);
        // Stores this binding on the root view, so that DataBindingUtil can later find the binding
        // from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new unnamed.ClickListener(this, 4);
        mCallback2 = new unnamed.ClickListener(this, 2);
        mCallback3 = new unnamed.ClickListener(this, 3);
        mCallback1 = new unnamed.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolWaterDetailViewModel) variable);
        }
        else if (BR.click == variableId) {
            setProxyClick((com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolWaterDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // 0x100 is outside 0x2ff and every other mask, so this triggers no view update. The
            // callbacks read mProxyClick only when a click happens.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTargetSuffix((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTodayTotal((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelTargetLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDrinkName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCupSize((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTarget((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localFieldId when fieldId is BR._all, the id a whole-value change
     * reports, and ignores any other fieldId. For example, a new todayTotal value at slot 1 sets
     * 0x2, and the next pass rewrites only mboundView1 and textView3.
     */
    private boolean onChangeViewModelTargetSuffix(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTargetSuffix, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTodayTotal(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTodayTotal, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTargetLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTargetLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrinkName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDrinkName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCupSize(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCupSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTarget(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTarget, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing under the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once per pass. If it is null, every LiveData local stays null, all registrations
        // are cleared, and the dirty text views receive null text.
        com.garrilix.mfcdw.viewmodel.ToolWaterDetailViewModel viewModel = this.mViewModel;
        java.lang.String viewModelTargetSuffixGetValue = null;
        java.lang.String viewModelTodayTotalGetValue = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTargetLabelGetValue = null;
        java.lang.String viewModelDrinkNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetSuffix = null;
        java.lang.String viewModelCupSizeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTodayTotal = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTargetLabel = null;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDrinkName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCupSize = null;
        java.lang.String viewModelTargetGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTarget = null;
        java.lang.Boolean viewModelVisibleGetValue = null;

        // 0x2ff covers bits 0 to 7 plus 0x200 but excludes 0x100, so a pass caused only by a
        // click-variable change skips all reads and writes.
        if ((dirtyFlags & 0x2ffL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.targetSuffix
                        viewModelTargetSuffix = viewModel.getTargetSuffix();
                    }
                    // Runs even when the LiveData is null, so an observer left on a previous view
                    // model's LiveData is dropped instead of kept.
                    updateLiveDataRegistration(0, viewModelTargetSuffix);


                    if (viewModelTargetSuffix != null) {
                        // read viewModel.targetSuffix.getValue()
                        viewModelTargetSuffixGetValue = viewModelTargetSuffix.getValue();
                    }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.todayTotal
                        viewModelTodayTotal = viewModel.getTodayTotal();
                    }
                    updateLiveDataRegistration(1, viewModelTodayTotal);


                    if (viewModelTodayTotal != null) {
                        // read viewModel.todayTotal.getValue()
                        viewModelTodayTotalGetValue = viewModelTodayTotal.getValue();
                    }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    updateLiveDataRegistration(2, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.getValue())
                    boolean viewModelVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleGetValue);
                    if ((dirtyFlags & 0x284L) != 0) {
                        if(viewModelVisibleSafeUnbox) {
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    // The two results are always opposite: true hides mboundView11 and shows
                    // mboundView12, and false does the reverse.
                    viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisibleSafeUnbox) ? (View.GONE) : (View.VISIBLE));
                    viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleSafeUnbox) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x288L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.targetLabel
                        viewModelTargetLabel = viewModel.getTargetLabel();
                    }
                    updateLiveDataRegistration(3, viewModelTargetLabel);


                    if (viewModelTargetLabel != null) {
                        // read viewModel.targetLabel.getValue()
                        viewModelTargetLabelGetValue = viewModelTargetLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.drinkName
                        viewModelDrinkName = viewModel.getDrinkName();
                    }
                    updateLiveDataRegistration(4, viewModelDrinkName);


                    if (viewModelDrinkName != null) {
                        // read viewModel.drinkName.getValue()
                        viewModelDrinkNameGetValue = viewModelDrinkName.getValue();
                    }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cupSize
                        viewModelCupSize = viewModel.getCupSize();
                    }
                    updateLiveDataRegistration(5, viewModelCupSize);


                    if (viewModelCupSize != null) {
                        // read viewModel.cupSize.getValue()
                        viewModelCupSizeGetValue = viewModelCupSize.getValue();
                    }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.target
                        viewModelTarget = viewModel.getTarget();
                    }
                    updateLiveDataRegistration(6, viewModelTarget);


                    if (viewModelTarget != null) {
                        // read viewModel.target.getValue()
                        viewModelTargetGetValue = viewModelTarget.getValue();
                    }
            }
        }
        // Each write mask equals its read mask, so a view is written only when its value was just
        // read. Otherwise the local would still be null and the text would be blanked.
        if ((dirtyFlags & 0x282L) != 0) {

            // The same todayTotal string is written to both mboundView1 and textView3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTodayTotalGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelTodayTotalGetValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelTargetGetValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            this.mboundView11.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        // Only a 0x200 pass attaches the listeners. They are fixed objects that read mProxyClick
        // at click time, so a new click variable needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView11.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback3);
            this.shapeFrame1.setOnClickListener(mCallback1);
            this.shapeFrame2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTargetSuffixGetValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelDrinkNameGetValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewModelTargetLabelGetValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, viewModelCupSizeGetValue);
        }
    }

    // dispatches the click callbacks created in the constructor by their source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Each case copies mProxyClick to a local before the null check, so the call uses the same
        // object that was checked. A click that arrives before a ProxyClick is set does nothing.
        switch(sourceId) {
            case 1: {
                com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment.ProxyClick click = mProxyClick;
                if (click != null) {
                    click.onShapeFrame1Click();
                }
                break;
            }
            case 2: {
                com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment.ProxyClick click = mProxyClick;
                if (click != null) {
                    click.onShapeFrame2Click();
                }
                break;
            }
            case 3: {
                com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment.ProxyClick click = mProxyClick;
                if (click != null) {
                    click.onShapeFrame3Click();
                }
                break;
            }
            case 4: {
                com.garrilix.mfcdw.ui.fragment.ToolWaterDetailFragment.ProxyClick click = mProxyClick;
                if (click != null) {
                    click.onToggleTextClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amount
        flag 1 (0x2L): viewModel.count
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): viewModel.price
        flag 4 (0x10L): viewModel.quantity
        flag 5 (0x20L): viewModel.total
        flag 6 (0x40L): viewModel.name
        flag 7 (0x80L): vm
        flag 8 (0x100L): click
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.visible.getValue()?View.GONE:View.VISIBLE
        flag 11 (0x800L): viewModel.visible.getValue()?View.GONE:View.VISIBLE
        flag 12 (0x1000L): viewModel.visible.getValue()?View.VISIBLE:View.GONE
        flag 13 (0x2000L): viewModel.visible.getValue()?View.VISIBLE:View.GONE
    flag mapping end*/
}
