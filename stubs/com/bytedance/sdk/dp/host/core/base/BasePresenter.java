/*
 * Stand-in for the content SDK's presenter base: it holds the view it reports to while that view is alive.
 */
package com.bytedance.sdk.dp.host.core.base;

public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
