/*
 * Stand-in for the content SDK's draw-feed holder base, as DrawFeedAdapter drives it: Ջ the layout to inflate, ࠍ once
 * on the inflated view, ᆲ on each bind, ᄺ on recycle, ӈ with the Activity; ʧ/Ǌ when its page is selected or left
 * and ዱ/ஒ when the feed resumes or pauses (nothing to do unless a holder overrides them).
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.NativeAd;

public abstract class BaseDrawHolder<T> {

    protected abstract Object Ջ();

    protected abstract void ࠍ(T data, int position, @NonNull View view);

    protected abstract void ᄺ();

    protected abstract void ᆲ(boolean reset, T data, int position, @NonNull View view);

    public abstract void ӈ(Activity activity, NativeAd.ActivityCallback callback);

    public void ዱ() {
    }

    public void ஒ() {
    }

    public void ʧ() {
    }

    public void Ǌ() {
    }
}
