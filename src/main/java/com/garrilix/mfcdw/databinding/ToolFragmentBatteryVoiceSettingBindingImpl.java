/*
 * Concrete binding for the battery voice settings layout, with the title bar included as a child
 * binding. The constructor maps four slots (root, title bar, indicator, pager) and registers the
 * title bar as a contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the title bar, so the child is invalidated, checked and flushed
 * together with this binding. No variables are accepted and no fields are observed.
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
 * Binds tool_fragment_battery_voice_setting by view ids; it binds no values of its own. One dirty bit: any change rebinds the whole layout.
 */
public class ToolFragmentBatteryVoiceSettingBindingImpl extends ToolFragmentBatteryVoiceSettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // IncludedLayouts is sized 4 to match the bindings array; the include under the root
        // (index 0) is title_bar_white, and its binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"title_bar_white"}, new int[]{1}, new int[]{com.example.library_mvvm.R.layout.title_bar_white});
        sViewsWithIds.put(R.id.magicIndicator, 2);
        // magicIndicator and vpVoice take slots 2 and 3, after the root and the title bar, so
        // mapBindings is asked for 4 entries.
        sViewsWithIds.put(R.id.vpVoice, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolFragmentBatteryVoiceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolFragmentBatteryVoiceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.example.library_mvvm.databinding.TitleBarWhiteBinding) bindings[1]
                , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        // Registers the title bar as a child so the binding machinery treats it as part of this
        // binding.
        setContainedBinding(this.titleBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the title bar.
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
        // When this binding has nothing pending, the answer comes from the title bar, so pending
        // work in the child still counts.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so any LiveData the title bar observes follows the same lifecycle.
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
        // Runs the title bar's pending bindings after this binding's own pass, whether or not its
        // flag was set.
        executeBindingsOn(titleBar);
    }
}
