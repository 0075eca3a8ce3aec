/*
 * Declares the typed handle for the battery voice detail layout: its RecyclerView plus a
 * ToolBatteryVoiceSettingDetailViewModel and a RingtoneActions handler as bound variables. inflate
 * and bind create the binding through the default data binding component. The subclass setters
 * fill the protected fields and request a rebind; the getters return them as stored.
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
 * Binding for tool_fragment_battery_voice_setting_detail: the "no voice" row, marked while no voice is set, and the list of voices.
 */
public abstract class ToolFragmentBatteryVoiceSettingDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBatteryVoice;

  /**
   * Read by the subclass on every rebind to find the LiveData it watches; while it is null nothing
   * is observed.
   */
  protected com.garrilix.mfcdw.viewmodel.ToolBatteryVoiceSettingDetailViewModel mViewModel;

  /**
   * Taps on the no-voice row go to this handler; while it is null they are ignored.
   */
  protected com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingDetailFragment.RingtoneActions mClick;

  protected ToolFragmentBatteryVoiceSettingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvBatteryVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBatteryVoice = rvBatteryVoice;
  }

  public abstract void setViewModel(@Nullable com.garrilix.mfcdw.viewmodel.ToolBatteryVoiceSettingDetailViewModel viewModel);

  @Nullable
  public com.garrilix.mfcdw.viewmodel.ToolBatteryVoiceSettingDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingDetailFragment.RingtoneActions click);

  @Nullable
  public com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingDetailFragment.RingtoneActions getClick() {
    return mClick;
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // view itself.
    return ViewDataBinding.<ToolFragmentBatteryVoiceSettingDetailBinding>inflateInternal(inflater, R.layout.tool_fragment_battery_voice_setting_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingDetailBinding bind(@NonNull View view) {
    return (ToolFragmentBatteryVoiceSettingDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_battery_voice_setting_detail);
  }
}
