/*
 * Abstract binding of the task dialog layout. It holds the refresh layout and the recycler view
 * found in that layout, plus four bindable variables whose setters a subclass implements. The
 * getters return the last values stored in the protected fields, which start as null. inflate and
 * bind reach the concrete class through ViewDataBinding and the default component, so the module's
 * mapper picks it by layout id and root tag.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.NetworkResult;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * The task dialog's views and variables: the current tab (type 1 or 2), the view model, the tab click handler and the
 * last result of the task list.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
  @NonNull
  public final PullRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected Integer type;

  @Bindable
  protected AnswerHomeViewModel viewModel;

  @Bindable
  protected GameTaskDialog.TabClickHandler click;

  @Bindable
  protected NetworkResult<GameTaskBean.Result> result;

  /**
   * The constructor takes the recycler view before the refresh layout, which is the reverse of the
   * field order. A subclass must pass its mapped views in that argument order.
   */
  protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PullRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Nullable
  public Integer getType() {
    return type;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public AnswerHomeViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

  @Nullable
  public GameTaskDialog.TabClickHandler getClick() {
    return click;
  }

  public abstract void setClick(@Nullable GameTaskDialog.TabClickHandler click);

  @Nullable
  public NetworkResult<GameTaskBean.Result> getResult() {
    return result;
  }

  public abstract void setResult(@Nullable NetworkResult<GameTaskBean.Result> result);

  @NonNull
  public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates dialog_game_task with the default component. The cast narrows the generic result to
    // this type.
    return (DialogGameTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated dialog_game_task layout.
   */
  public static DialogGameTaskBinding bind(@NonNull View view) {
    // A view whose tag belongs to another layout makes the module's mapper throw
    // IllegalArgumentException rather than return a different binding.
    return (DialogGameTaskBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_task);
  }
}
