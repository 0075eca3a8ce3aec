/*
 * Concrete binding for the sound search layout. mapBindings fills seventeen slots by id. Fourteen
 * views go to the base constructor, and six are kept in private fields, of which only the two text
 * buttons get tap listeners. The view model and click proxy share one dirty bit, and a pass only
 * reattaches those two listeners; the view model is stored, but no view is bound from it here.
 * Taps are sent by source id to the proxy read at tap time.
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
 * Binds tool_fragment_search_sound by view ids: taps go to the click handler. One dirty bit: any change rebinds the whole layout.
 */
public class ToolFragmentSearchSoundBindingImpl extends ToolFragmentSearchSoundBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = null;
        // Each value is an index into the bindings array; slots 15 and 16 are the only ones not
        // passed to the base constructor.
        sViewsWithIds.put(R.id.firstShapeLayout, 1);
        sViewsWithIds.put(R.id.contentLayout, 2);
        sViewsWithIds.put(R.id.shapeLayout, 3);
        sViewsWithIds.put(R.id.searchLayout, 4);
        sViewsWithIds.put(R.id.searchInput, 5);
        sViewsWithIds.put(R.id.searchIcon, 6);
        sViewsWithIds.put(R.id.tvHotSearch, 7);
        sViewsWithIds.put(R.id.labelsView, 8);
        sViewsWithIds.put(R.id.magicIndicator, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.tvHotIcon, 11);
        sViewsWithIds.put(R.id.titleBar, 12);
        sViewsWithIds.put(R.id.tvSearchNum, 13);
        sViewsWithIds.put(R.id.viewPager, 14);
        sViewsWithIds.put(R.id.tvSearch, 15);
        sViewsWithIds.put(R.id.tvClearHistory, 16);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout firstShapeLayout;
    @NonNull
    private final android.widget.ImageView tvHotSearch;
    @NonNull
    private final android.widget.TextView tvHotIcon;
    @NonNull
    private final android.widget.TextView tvSearchNum;
    @NonNull
    private final android.widget.TextView tvSearch;
    @NonNull
    private final android.widget.TextView tvClearHistory;
    /**
     * Source id 1 is search and 2 is clear history in the tap switch.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * All ones until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentSearchSoundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root plus the 16 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ToolFragmentSearchSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no LiveData or observable field is watched.
        super(bindingComponent, root, 0
                , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (com.donkingliang.labels.LabelsView) bindings[8]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (com.hjq.bar.TitleBar) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (androidx.viewpager2.widget.ViewPager2) bindings[14]);
        // Slots 1, 7, 11 and 13 also go to the base constructor above, so these private fields
        // refer to the same view objects as those arguments.
        this.firstShapeLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1];
        this.tvHotSearch = (android.widget.ImageView) bindings[7];
        this.tvHotIcon = (android.widget.TextView) bindings[11];
        this.tvSearchNum = (android.widget.TextView) bindings[13];
        this.tvSearch = (android.widget.TextView) bindings[15];
        this.tvClearHistory = (android.widget.TextView) bindings[16];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first pass can attach them.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag; any change leads to the same listener-only pass.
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
        // The layout's vm and click variables go to setViewModel and setProxy, whose names differ
        // from the BR ids.
        if (BR.vm == variableId) {
            setViewModel((com.garrilix.mfcdw.viewmodel.SearchSoundViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setProxy((com.garrilix.mfcdw.ui.fragment.ToolSearchSoundFragment.ProxyClick) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.SearchSoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Shares the flag 1L with setProxy, so a pass cannot tell which variable changed.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setProxy(@Nullable com.garrilix.mfcdw.ui.fragment.ToolSearchSoundFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Reports BR.click, the id the layout uses, even though the setter is named setProxy.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots are reserved, so there is never a field to react to.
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
            this.tvSearch.setOnClickListener(mCallback1);
            this.tvClearHistory.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read once so the null check and the call use the same proxy; a null proxy drops the tap.
        com.garrilix.mfcdw.ui.fragment.ToolSearchSoundFragment.ProxyClick click = mProxyClick;
        if (click == null) {
            return;
        }
        // Any sourceId other than 1 or 2 falls through with no action.
        switch (sourceId) {
            case 1:
                click.search();
                break;
            case 2:
                click.clearHistory();
                break;
        }
    }
}
