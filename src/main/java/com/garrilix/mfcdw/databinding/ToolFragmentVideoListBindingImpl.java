/*
 * Concrete binding for the video list layout: it locates the views through ids and binding tags,
 * attaches one click listener to the image view, and forwards taps to the current click proxy.
 * Dirty bits coordinate the work. invalidateAll sets 0x4; executeBindings takes and clears all
 * bits, and only 0x4 makes it attach the listener; setClickProxy sets 0x2 and requests a rebind.
 * For example, construction leaves 0x4, and a later setClickProxy makes it 0x6. The next pass then
 * sees 0x6 & 0x4 != 0, attaches the listener and resets the flags to 0.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.BR;

import unnamed.ClickListener;

public class ToolFragmentVideoListBindingImpl extends ToolFragmentVideoListBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 0 and 1 come from the root and the tagged image view; these two ids fill slots 2 and 3
    // of the 4 passed to mapBindings.
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.videoViewPager, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ToolFragmentVideoListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ToolFragmentVideoListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // Clears the binding tag that mapBindings used to find this view.
    this.imageView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x2 bit is dropped; 0x4 alone is enough to attach
        // the listener.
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
    // Any id other than vm or click returns false, telling the caller the variable was not
    // accepted.
    if (BR.vm == variableId) {
      setDetailViewModel((com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClickProxy((com.garrilix.mfcdw.ui.fragment.ToolVideoListFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetailViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolVideoDetailViewModel DetailViewModel) {
  }
  @Override
  public void setClickProxy(@Nullable com.garrilix.mfcdw.ui.fragment.ToolVideoListFragment.ClickProxy ClickProxy) {
    this.mClick = ClickProxy;
    synchronized(this) {
      // executeBindings never tests 0x2, so the requested pass only clears the flags; the new
      // proxy is used because each tap reads mClick.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps any bit set by another thread during this
    // pass for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.imageView.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    boolean clickNotNull = false;
    // A tap that arrives while no proxy is set does nothing.
    com.garrilix.mfcdw.ui.fragment.ToolVideoListFragment.ClickProxy Click = mClick;

    // Click != null
    clickNotNull = (Click) != (null);
    if (clickNotNull) {
      Click.onClick();
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
