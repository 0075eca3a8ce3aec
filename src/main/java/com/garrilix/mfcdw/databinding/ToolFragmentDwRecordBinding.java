/*
 * Binds the tool_fragment_dw_record layout to a record view model and exposes the line chart and
 * the recycler list as public views. The static inflate and bind methods all end in
 * ViewDataBinding calls that take this layout's id. The subclass supplies setViewModel and
 * setFragment and keeps the state that decides when views are rebound.
 */
package com.garrilix.mfcdw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.mfcdw.R;
import com.garrilix.mfcdw.ui.fragment.ToolDWRecordFragment;
import com.garrilix.mfcdw.viewmodel.ToolDWRecordViewModel;
import com.garrilix.mfcdw.widget.DWLineChart;

public abstract class ToolFragmentDwRecordBinding extends ViewDataBinding {
  @NonNull
  public final DWLineChart dwLineChart;

  @NonNull
  public final RecyclerView rvWaterList;

  /**
   * Holds the view model last passed to setViewModel. The subclass reads it each time
   * executeBindings runs.
   */
  @Bindable
  protected ToolDWRecordViewModel mViewModel;

  /**
   * Receives five views looked up from the layout but keeps only the chart and the list as fields.
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ToolFragmentDwRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DWLineChart dwLineChart, ImageView dwWeekBg, TextView dwWeekDesTv,
      RecyclerView rvWaterList, ConstraintLayout topLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dwLineChart = dwLineChart;
    this.rvWaterList = rvWaterList;
  }

  public abstract void setViewModel(@Nullable ToolDWRecordViewModel viewModel);

  public abstract void setFragment(@Nullable ToolDWRecordFragment fragment);

  /**
   * Passes the default binding component on. When attachToRoot is false, root only supplies layout
   * parameters and the new view is not added to it.
   */
  @NonNull
  public static ToolFragmentDwRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentDwRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentDwRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_dw_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentDwRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_dw_record, null, false, component);
  }

  /**
   * Expects a view already inflated from tool_fragment_dw_record. The base bind call takes this
   * layout's id, and its result is cast to this type.
   */
  public static ToolFragmentDwRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentDwRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolFragmentDwRecordBinding)bind(component, view, R.layout.tool_fragment_dw_record);
  }
}
