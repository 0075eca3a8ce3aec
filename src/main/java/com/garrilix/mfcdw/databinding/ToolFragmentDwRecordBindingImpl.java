/*
 * Shows the view model's status string in a text view and shows it again when the view model is
 * swapped or its status LiveData emits. Construction maps the layout's views into a seven-slot
 * array, stores them, and calls invalidateAll. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the status and sets the text.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.BR;
import com.garrilix.mfcdw.R;

public class ToolFragmentDwRecordBindingImpl extends ToolFragmentDwRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 2 to 6 of the bindings array. Slots 0 and 1 are left for the root and
     * the status text view, which are found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLay, 2);
        sViewsWithIds.put(R.id.dwWeekBg, 3);
        sViewsWithIds.put(R.id.dwWeekDesTv, 4);
        sViewsWithIds.put(R.id.dwLineChart, 5);
        sViewsWithIds.put(R.id.rvWaterList, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ToolFragmentDwRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root scroll view, 1 is the status text view, and 2 to 6 are the
        // ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolFragmentDwRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, which carries the status LiveData.
        super(bindingComponent, root, 1
            , (com.garrilix.mfcdw.widget.DWLineChart) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag by which mapBindings located this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x8 alone. That bit falls inside
                // mask 0xb, so the next executeBindings reads the status and sets the text again.
                mDirtyFlags = 0x8L;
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
        // Returns false for any variable id other than vm and click, so a caller can tell that the
        // id does not belong to this layout.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolDWRecordViewModel) variable);
        }
        else if (BR.click == variableId) {
            setFragment((com.garrilix.mfcdw.ui.fragment.ToolDWRecordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolDWRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced. notifyPropertyChanged then tells listeners
            // of BR.vm before a rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.garrilix.mfcdw.ui.fragment.ToolDWRecordFragment Fragment) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatus, int fieldId) {
        // Only BR._all counts as a change. Any other field id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked block means a change arriving mid-bind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelStatus = null;
        com.garrilix.mfcdw.viewmodel.ToolDWRecordViewModel viewModel = mViewModel;
        java.lang.String viewModelStatusJavaLangObjectNull = null;

        // 0xb is 0x1 | 0x2 | 0x8, meaning the status emitted, the view model was set, or
        // everything was invalidated; any one of these refreshes the text.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read vm.status
                    viewModelStatus = viewModel.getStatus();
                }
                // Runs on every pass, so slot 0 always follows the LiveData the current view model
                // returns; with no view model it is passed null.
                updateLiveDataRegistration(0, viewModelStatus);


                // If the view model or its LiveData is null, the string stays null and the text
                // view is given null.
                if (viewModelStatus != null) {
                    // read vm.status.getValue()
                    viewModelStatusJavaLangObjectNull = viewModelStatus.getValue();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStatusJavaLangObjectNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
