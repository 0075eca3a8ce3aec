/*
 * Declares the typed binding for the drink-picking layout. It exposes the included title bar as a
 * nested binding and the drink list as a RecyclerView, and it declares no layout variables. The
 * static inflate and bind factories pass the layout resource and the default component to the data
 * binding library, which builds the concrete binding.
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
 * Binding for tool_fragment_change_drink: the title bar and the drinks to pick from.
 */
public abstract class ToolFragmentChangeDrinkBinding extends ViewDataBinding {
  @NonNull
  public final com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDrink;

  /**
   * The concrete binding passes in the views it found by id; titleBar is the included layout's own
   * binding, not a plain view.
   */
  protected ToolFragmentChangeDrinkBinding(Object _bindingComponent, View _root, int _localFieldCount, com.example.library_mvvm.databinding.TitleBarWhiteBinding titleBar, androidx.recyclerview.widget.RecyclerView rvDrink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.rvDrink = rvDrink;
  }

  @NonNull
  public static ToolFragmentChangeDrinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<ToolFragmentChangeDrinkBinding>inflateInternal(inflater, R.layout.tool_fragment_change_drink, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentChangeDrinkBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from this layout instead of inflating a new one.
    return (ToolFragmentChangeDrinkBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tool_fragment_change_drink);
  }
}
