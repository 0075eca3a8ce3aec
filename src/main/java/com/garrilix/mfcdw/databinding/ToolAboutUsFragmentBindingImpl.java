/*
 * Resolves the five slots of tool_about_us_fragment in one mapBindings pass. It passes slots 1 to
 * 4 to the parent's final fields and keeps slot 0, the root, for itself. Its one dirty flag is 1
 * while a rebind is pending and 0 after it. The included title bar is a child binding, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also reach it.
 */
package com.garrilix.mfcdw.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.mfcdw.BR;
import com.garrilix.mfcdw.R;

/**
 * Binds tool_about_us_fragment by view ids; it binds no values of its own. One dirty bit: any change rebinds the whole layout.
 */
public class ToolAboutUsFragmentBindingImpl extends ToolAboutUsFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 holds the title_bar_white binding built from the include in the root.
        sIncludes.setIncludes(0, new String[]{"title_bar_white"}, new int[]{1}, new int[]{com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds.put(R.id.ivLogo, 2);
        sViewsWithIds.put(R.id.tvAppName, 3);
        // The logo, name and version take slots 2 to 4. With the root and the title bar that makes
        // 5, the size used for IncludedLayouts and mapBindings.
        sViewsWithIds.put(R.id.tvVersion, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolAboutUsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolAboutUsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]);
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flag, so a
            // mark made during a rebind is not lost.
            mDirtyFlags = 1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this flag is set or when the title bar still has bindings to run.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout observes with the same owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
