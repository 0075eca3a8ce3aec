/*
 * Concrete binding for the video type list layout: it maps the root, the refresh layout and the
 * RecyclerView. It stores the click proxy and view model without binding either of them to a view.
 * The setters only write fields, setting no dirty bits and requesting no rebind; setVariable
 * routes BR.vm and BR.click to them. executeBindings only clears the flag that invalidateAll set,
 * so hasPendingBindings reports true from construction until the first binding pass.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.BR;

public class ToolFragmentVideoTypeListBindingImpl extends ToolFragmentVideoTypeListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots: 0 root, 1 refreshLayout, 2 the rvVideo view, exposed as rvVideo.
    sViewsWithIds.put(R.id.refreshLayout, 1);
    sViewsWithIds.put(R.id.rvVideo, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ToolFragmentVideoTypeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root in slot 0 plus the two ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ToolFragmentVideoTypeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // After construction, 0x4 is the only bit ever set and no step reads it; it just keeps
        // hasPendingBindings true until the next pass.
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
    // Any id other than vm or click returns false.
    if (BR.vm == variableId) {
      setViewModel((com.garrilix.mfcdw.viewmodel.VideoTypeListViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClickProxy((com.garrilix.mfcdw.ui.fragment.ToolVideoTypeListFragment.ListClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.VideoTypeListViewModel ViewModel) {
      // Stored with no notification or rebind; readers must call getViewModel to see the new
      // value.
      mViewModel = ViewModel;
  }
  @Override
  public void setClickProxy(@Nullable com.garrilix.mfcdw.ui.fragment.ToolVideoTypeListFragment.ListClickProxy ClickProxy) {
      // Stored with no notification or rebind; getClickProxy returns this value.
      mClickProxy = ClickProxy;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view depends on either variable, so the pass only marks the bindings as done.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
