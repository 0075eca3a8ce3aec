/*
 * Stand-in for the content SDK's fragment base. It runs its subclass's page hooks at the matching Fragment steps:
 * initArguments and buildPresenter on create, initViews and onStartPage once the view is made, onResumePage and
 * onPausePage on resume and pause.
 */
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.utils.InnerManager;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseFragment extends Fragment {
    protected BasePresenter presenter;
    /** The host screen that shows this page. */
    protected String hostPage;
    private View rootView;

    /** A layout id, or the page's view itself. */
    protected abstract Object getLayoutId();

    protected void initArguments(@Nullable Bundle savedInstanceState) {
    }

    protected void initViews(View view) {
    }

    protected BasePresenter buildPresenter() {
        return null;
    }

    protected void onStartPage() {
    }

    protected void onResumePage() {
    }

    protected void onPausePage() {
    }

    /** Called by the host when it no longer needs the page. */
    public void destroy() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        InnerManager.init(context);
        hostPage = context.getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(savedInstanceState);
        presenter = buildPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Object layout = getLayoutId();
        rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        onStartPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumePage();
    }

    @Override
    public void onPause() {
        onPausePage();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected void addLuckView(View view) {
        if (view != null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    public boolean isActive() {
        return isAdded();
    }

    public boolean isFragmentVisible() {
        return isResumed() && isVisible();
    }
}
