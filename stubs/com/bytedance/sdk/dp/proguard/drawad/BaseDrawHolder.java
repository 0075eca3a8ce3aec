/*
 * Stand-in for the content SDK's draw-feed holder base, as DrawFeedAdapter drives it: getLayoutId the layout to
 * inflate, initView once on the inflated view, bindView on each bind, onRecycled on recycle, bindActivity with the
 * Activity; onSelected/onUnselected when its page is selected or left and onResume/onPause when the feed resumes or
 * pauses (nothing to do unless a holder overrides them).
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.NativeAd;

public abstract class BaseDrawHolder<T> {

    protected abstract Object getLayoutId();

    protected abstract void initView(T data, int position, @NonNull View view);

    protected abstract void onRecycled();

    protected abstract void bindView(boolean reset, T data, int position, @NonNull View view);

    public abstract void bindActivity(Activity activity, NativeAd.ActivityCallback callback);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSelected() {
    }

    public void onUnselected() {
    }
}
