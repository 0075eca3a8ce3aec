/*
 * Concrete binding for the video type layout: it maps the root and six other views from ids and
 * binding tags. It attaches click listeners to a TextView and to the shape layout, and sends both
 * taps to the same proxy method. invalidateAll sets dirty bit 0x4, and executeBindings takes and
 * clears all bits, attaching both listeners only when 0x4 is present. setClickProxy sets 0x2 and
 * requests a rebind, but no view changes as a result. Because the proxy is read at tap time, it
 * can be set before or after the listeners go on.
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

public class ToolFragmentVideoTypeBindingImpl extends ToolFragmentVideoTypeBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The shape layout and the TextView fill slots 1 and 2 from binding tags; these ids fill slots
    // 3 to 6 of the 7 passed to mapBindings.
    sViewsWithIds.put(R.id.flTranslucent, 3);
    sViewsWithIds.put(R.id.appCompatImageView, 4);
    sViewsWithIds.put(R.id.magicIndicator, 5);
    sViewsWithIds.put(R.id.vpNews, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public ToolFragmentVideoTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ToolFragmentVideoTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order does not follow parameter order: the image view is slot 4, the frame layout slot
    // 3, and the vpNews view in slot 6 becomes newsViewPager.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.FrameLayout) bindings[3]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
        , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    // Clears the binding tags that mapBindings used to find these views.
    this.mboundView2.setTag(null);
    this.shapeLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x4, which alone is enough to attach both listeners.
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
      setViewModel((com.garrilix.mfcdw.viewmodel.VideoTypeViewModel) variable);
    }
    else if (BR.click == variableId) {
      setClickProxy((com.garrilix.mfcdw.ui.fragment.ToolVideoTypeFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.VideoTypeViewModel ViewModel) {
  }
  @Override
  public void setClickProxy(@Nullable com.garrilix.mfcdw.ui.fragment.ToolVideoTypeFragment.ClickProxy ClickProxy) {
    this.mClick = ClickProxy;
    synchronized(this) {
      // executeBindings does not test 0x2, so the requested pass leaves the views unchanged; the
      // new proxy is picked up on the next tap.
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
    synchronized(this) {
      // Taking and clearing under the lock keeps bits that another thread sets during this pass
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.mboundView2.setOnClickListener(mCallback2);
      this.shapeLayout.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.garrilix.mfcdw.ui.fragment.ToolVideoTypeFragment.ClickProxy Click = mClick;
    boolean clickNotNull = false;

    // Source ids 1 and 2 both call the same no-argument onClick, so the proxy cannot tell which
    // view was tapped. Any other id is ignored, as is a tap while the proxy is null.
    switch(sourceId) {
      case 1: {
        // Click != null
        clickNotNull = (Click) != (null);
        if (clickNotNull) {
          Click.onClick();
        }
        break;
      }
      case 2: {
        // Click != null
        clickNotNull = (Click) != (null);
        if (clickNotNull) {
          Click.onClick();
        }
        break;
      }
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
