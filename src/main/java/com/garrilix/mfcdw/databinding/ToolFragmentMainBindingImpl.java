/*
 * Wires two views of the main tool layout to a search click handler. The constructor creates two
 * ClickListener objects once, and the first full rebind attaches them. At click time they read
 * mClickHandler, so replacing the handler takes effect without attaching new listeners. Dirty bit
 * 0x2 tracks the handler and 0x4 tracks full invalidation, and executeBindings takes both under
 * the lock.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.BR;
import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolMainFragment;

import unnamed.ClickListener;

/**
 * Both ClickListener instances call back into _internalCallbackOnClick, passing the source id they were
 * created with.
 */
public class ToolFragmentMainBindingImpl extends ToolFragmentMainBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 3 to 9. Slots 0, 1 and 2 hold the root, the shape layout and the text view,
     * which are found by their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flTranslucent, 3);
        sViewsWithIds.put(R.id.appCompatImageView2, 4);
        sViewsWithIds.put(R.id.appCompatImageView, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.xBanner, 7);
        sViewsWithIds.put(R.id.magicIndicator, 8);
        sViewsWithIds.put(R.id.vpNews, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    /**
     * mCallback44, with source id 1, goes on shapeLayout; this one, with source id 2, goes on
     * mboundView2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;

    public ToolFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 through 9, match the indices cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has no slot to handle and returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (com.stx.xhb.androidx.XBanner) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.shapeLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback44 = new ClickListener(this, 1);
        // Both listeners are built before invalidateAll, so the rebind it schedules has them ready
        // to attach.
        mCallback45 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 makes executeBindings attach the listeners. After a setClickHandler
                // call alone the flags are 0x2, and the listeners stay as they were.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.garrilix.mfcdw.viewmodel.ToolMainViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((com.garrilix.mfcdw.ui.fragment.ToolMainFragment.SearchClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolMainViewModel ViewModel) {
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.mfcdw.ui.fragment.ToolMainFragment.SearchClickHandler ClickHandler) {
        // Stores the handler and sets bit 0x2. No view changes, because each click fetches
        // mClickHandler afresh.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Tests only 0x4, so this runs after invalidateAll but not after a handler change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback45);
            this.shapeLayout.setOnClickListener(mCallback44);
        }
    }
    // callback impls: both click sources forward to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackView) {
        // Source id 1 is the shape layout and 2 is the text view. With a null handler a click does
        // nothing, and any other id is ignored.
        switch (sourceId) {
            case 1: {
                ToolMainFragment.SearchClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onSearchClick();
                }
                break;
            }
            case 2: {
                ToolMainFragment.SearchClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onSearchClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
