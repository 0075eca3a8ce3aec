/*
 * Holds the music layout's views and keeps the handler and view model set on it, but pushes
 * neither into any view. Construction maps three slots, stores the root and calls invalidateAll.
 * executeBindings then only clears the dirty flags. The setters store their values without marking
 * anything dirty or requesting a rebind.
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

public class ToolFragmentMainMusicBindingImpl extends ToolFragmentMainMusicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 and 2; slot 0 is left for the root, which is found by its tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.flTranslucent, 1);
    sViewsWithIds.put(R.id.rvBottomMusic, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ToolFragmentMainMusicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ToolFragmentMainMusicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, so onFieldChange has nothing to watch and always returns false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets 0x4, which makes hasPendingBindings report true until executeBindings clears it.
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
    // Returns true for vm and click and false for any other id.
    if (BR.vm == variableId) {
      setViewModel((com.garrilix.mfcdw.viewmodel.ToolMainMusicViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClickHandler((com.garrilix.mfcdw.ui.fragment.ToolMainMusicFragment.MusicClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolMainMusicViewModel Vm) {
    // Only stores the value. With no dirty bit and no rebind request, the views stay as they are.
    mViewModel = Vm;
  }
  @Override
  public void setClickHandler(
      @Nullable
      com.garrilix.mfcdw.ui.fragment.ToolMainMusicFragment.MusicClickHandler Click) {
    mClickHandler = Click;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears every flag without touching any view, so hasPendingBindings reports false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
