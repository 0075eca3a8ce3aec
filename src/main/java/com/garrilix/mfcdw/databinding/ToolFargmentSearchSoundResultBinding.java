/*
 * Declares the typed handle for the sound search results layout: its RecyclerView plus a
 * ToolSearchSoundResultViewModel and a RingtoneSettingBridge held as bound variables. inflate and
 * bind create the binding through the default data binding component. The subclass implements
 * setViewModel and setClick, which fill the protected fields and request a rebind; the getters
 * here just return those fields.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.R;

/**
 * Binding for tool_fargment_search_sound_result: the list of sounds found.
 */
public abstract class ToolFargmentSearchSoundResultBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSoundSearch;

  /**
   * Null until setViewModel is called, and getViewModel returns it unchanged.
   */
  protected com.garrilix.mfcdw.viewmodel.ToolSearchSoundResultViewModel mViewModel;

  /**
   * The click bridge last passed to setClick, or null when none has been set.
   */
  protected com.garrilix.mfcdw.ui.fragment.ToolSearchSoundResultFragment.RingtoneSettingBridge mClick;

  protected ToolFargmentSearchSoundResultBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvSoundSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSoundSearch = rvSoundSearch;
  }

  public abstract void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolSearchSoundResultViewModel viewModel);

  @Nullable
  public com.garrilix.mfcdw.viewmodel.ToolSearchSoundResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolSearchSoundResultFragment.RingtoneSettingBridge click);

  @Nullable
  public com.garrilix.mfcdw.ui.fragment.ToolSearchSoundResultFragment.RingtoneSettingBridge getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFargmentSearchSoundResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFargmentSearchSoundResultBinding>inflateInternal(inflater, R.layout.tool_fargment_search_sound_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFargmentSearchSoundResultBinding bind(@NonNull View view) {
    return (ToolFargmentSearchSoundResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fargment_search_sound_result);
  }
}
