/*
 * Binds the rank dialog: an item's rank, nickname and score are written into three text views, and
 * one close view passes its click on to a ClickProxy. Each of the six setters stores its variable
 * and sets its own bit in mDirtyFlags. executeBindings takes those bits under the lock and acts
 * only on the item bit and the listener bit 0x40. Only setItem requests a rebind, so a new item
 * reaches the texts on the next binding pass, while dialog is read only at click time. The
 * remaining views are handed to the base class unbound.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

/**
 * Writes the user's own rank row from item, and sends the close click to the click proxy that is current when the
 * click happens. loader, repository, type and viewModel are kept for the layout, which binds nothing of them.
 */
public class DialogRankBindingImpl extends DialogRankBinding implements unnamed.ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are the root, the close view and the own row's three texts, found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 5 to 21, after the five tagged ones, and each number must
        // match a bindings cast in the private constructor.
        sViewsWithIds.put(R.id.baseline, 5);
        sViewsWithIds.put(R.id.ConstraintLayout, 6);
        sViewsWithIds.put(R.id.first_three_one, 7);
        sViewsWithIds.put(R.id.first_three_two, 8);
        sViewsWithIds.put(R.id.first_three_three, 9);
        sViewsWithIds.put(R.id.rank_group, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.iv_head, 12);
        sViewsWithIds.put(R.id.iv_head_frame, 13);
        sViewsWithIds.put(R.id.ll_rank_title, 14);
        sViewsWithIds.put(R.id.ll_list, 15);
        sViewsWithIds.put(R.id.refresh_layout, 16);
        sViewsWithIds.put(R.id.rv_rank, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
        sViewsWithIds.put(R.id.tv_desc, 19);
        sViewsWithIds.put(R.id.tv_count, 20);
        sViewsWithIds.put(R.id.tv_hint, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // variables
    @Nullable
    private com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel mViewModel;

    public DialogRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: five tagged slots plus seventeen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows DialogRankBinding's constructor.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[7]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[8]
            , (com.garrilix.answer.mvvm.ui.customview.FirstThreeView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // These three views are inherited fields set by the super call; like the two own views,
        // they carried a tag only so mapBindings could find them.
        this.tvName.setTag(null);
        this.tvScore.setTag(null);
        this.tvRank.setTag(null);
        // setRootTag stores this binding on the root view, so a later lookup from that view finds
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new unnamed.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the listener bit, but executeBindings tests item with 0x41, so this one
                // bit makes the first pass write the texts and attach the close listener.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true after only loader, repository, type, dialog or viewModel was set,
            // though executeBindings reads none of those bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A variable of the wrong type makes its cast throw ClassCastException; an unknown id
        // returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean) variable);
        }
        else if (BR.loader == variableId) {
            setLoader((com.garrilix.common.network.NetworkLoader) variable);
        }
        else if (BR.repository == variableId) {
            setRepository((com.garrilix.common.network.NetworkRepository) variable);
        }
        else if (BR.type == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (BR.dialog == variableId) {
            setDialog((com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickProxy) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // This is the only setter here that schedules executeBindings; the others set a bit that
        // waits for the next pass.
        super.requestRebind();
    }
    @Override
    public void setLoader(@Nullable com.garrilix.common.network.NetworkLoader Loader) {
        this.loader = Loader;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loader);
    }
    @Override
    public void setRepository(@Nullable com.garrilix.common.network.NetworkRepository Repository) {
        this.repository = Repository;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.repository);
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.type = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.type);
    }
    @Override
    public void setDialog(@Nullable com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickProxy Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.dialog);
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel ViewModel) {
        // The view model goes to this class's own field mViewModel, while the other five setters
        // write inherited fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields (count 0), so this is never asked to
        // react.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        // item is read once into a local, so all three texts come from the same object even if
        // setItem runs meanwhile.
        com.garrilix.common.bean.qcjb.RankBean.Result.RankItemBean item = this.item;
        if ((dirtyFlags & 0x41L) != 0) {
            // A null item clears all three texts. Worked: rank 3 and score 12 give "第3名" and
            // "答对12题", and the nickname is shown as returned.
            TextViewBindingAdapter.setText(this.tvRank, item == null ? null : "第" + item.getRank() + "名");
            TextViewBindingAdapter.setText(this.tvName, item == null ? null : item.getNickname());
            TextViewBindingAdapter.setText(this.tvScore, item == null ? null : "答对" + item.getScore() + "题");
        }
        // The close listener is attached once, on the pass after invalidateAll; later item changes
        // skip this.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): loader
        flag 2 (0x4L): repository
        flag 3 (0x8L): type
        flag 4 (0x10L): dialog
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The proxy is read at click time, so a click before setDialog, or after it is set to
        // null, does nothing.
        com.garrilix.answer.mvvm.ui.dialog.RankDialog.ClickProxy dialog = this.dialog;
        if (dialog != null) {
            dialog.onCloseClick();
        }
    }
}
