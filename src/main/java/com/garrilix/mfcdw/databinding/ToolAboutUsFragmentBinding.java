/*
 * Declares the typed handles of tool_about_us_fragment: the included title bar's binding plus the
 * logo, name and version views. It also offers two factory methods, inflate for a fresh layout and
 * bind for a view already inflated, both using the default binding component.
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
 * Binding for tool_about_us_fragment: the title bar, the logo, the app name and the version.
 */
public abstract class ToolAboutUsFragmentBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view: the title bar's own views are reached through it.
   */
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.TextView tvAppName;

  @NonNull
  public final android.widget.TextView tvVersion;

  /**
   * All four handles arrive already found and stay fixed, as each field is final.
   */
  protected ToolAboutUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar, android.widget.ImageView ivLogo, android.widget.TextView tvAppName, android.widget.TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static ToolAboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is returned
    // unattached.
    return ViewDataBinding.<ToolAboutUsFragmentBinding>inflateInternal(inflater, R.layout.tool_about_us_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolAboutUsFragmentBinding bind(@NonNull View view) {
    return (ToolAboutUsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_about_us_fragment);
  }
}
