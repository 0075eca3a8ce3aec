/*
 * Declares the typed handle for the battery voice settings layout: an included title bar binding,
 * a MagicIndicator and a ViewPager2. No variables are declared, so the class only carries these
 * three references. inflate and bind create the binding through the default data binding
 * component, and the subclass keeps the nested title bar binding in step with this one.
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
 * Binding for tool_fragment_battery_voice_setting: the title bar and the tabs of the three charging voices.
 */
public abstract class ToolFragmentBatteryVoiceSettingBinding extends ViewDataBinding {
  /**
   * A nested binding for the included title_bar_white layout rather than a View; reach its views
   * through that binding's own fields.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpVoice;

  protected ToolFragmentBatteryVoiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar, net.lucode.hackware.magicindicator.MagicIndicator magicIndicator, androidx.viewpager2.widget.ViewPager2 vpVoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.vpVoice = vpVoice;
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolFragmentBatteryVoiceSettingBinding>inflateInternal(inflater, R.layout.tool_fragment_battery_voice_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentBatteryVoiceSettingBinding bind(@NonNull View view) {
    return (ToolFragmentBatteryVoiceSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_battery_voice_setting);
  }
}
