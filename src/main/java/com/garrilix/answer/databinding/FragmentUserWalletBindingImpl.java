/*
 * Binds the wallet screen's retry view: the view is shown only while state holds a result whose
 * status is ERROR, and a click on it calls retry on the RetryCallback. setState stores the result,
 * sets bit 0x1 and schedules a pass. setCallback only stores and marks 0x2, because the callback
 * is read at click time. executeBindings takes and clears the bits under the lock, then updates
 * visibility and, on the first pass, attaches the listener. Every other view is passed to the base
 * class unbound.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.common.network.Status;

/**
 * Shows the retry view while the wallet's state is ERROR, and sends its click to the callback that is current when the
 * click happens.
 */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding implements unnamed.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are the root and the retry view, found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 2 to 13, and each number must match a cast in the private
        // constructor.
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.status_bar_view, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_withdraw_detail, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.tv_money, 7);
        sViewsWithIds.put(R.id.tv_btn_withdraw, 8);
        sViewsWithIds.put(R.id.fl_rule, 9);
        sViewsWithIds.put(R.id.tv_level_title, 10);
        sViewsWithIds.put(R.id.tv_level_desc, 11);
        sViewsWithIds.put(R.id.rv_withdraw_task, 12);
        sViewsWithIds.put(R.id.tv_no_data, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentUserWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots: two tagged views and twelve found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched (count 0), which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.garrilix.common.widget.StrokeTextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag stores this binding on root, so a later lookup from that view finds it.
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the listener bit, but the state test uses 0x5, so this one bit makes the
                // first pass set the retry view's visibility and attach its listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true after only setCallback, though executeBindings doesn't read bit
            // 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.state == variableId) {
            setState((com.garrilix.common.network.NetworkResult<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result>) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.garrilix.common.network.RetryCallback) variable);
        }
        else {
            // An unknown id changes nothing and returns false; a value of the wrong type throws
            // ClassCastException in its cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.garrilix.common.network.NetworkResult<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result> State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        // Only this setter schedules executeBindings, so a new state reaches the retry view on the
        // next pass.
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.garrilix.common.network.RetryCallback Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callback);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.NetworkResult<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result> state = this.state;
        if ((dirtyFlags & 0x5L) != 0) {
            // Worked: a null state, or a result with any status other than ERROR, hides the retry
            // view with GONE, which takes no space; an ERROR result shows it.
            boolean failed = state != null && state.getStatus() == Status.ERROR;
            this.mboundView1.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once; later state changes only touch visibility.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The callback is read at click time, so whichever one is set when the view is tapped gets
        // retry; with none set, the click does nothing.
        com.garrilix.common.network.RetryCallback callback = this.callback;
        if (callback != null) {
            callback.retry();
        }
    }
}
