/*
 * Stand-in for the content SDK's player listener: onPrepared ready, onStart started, onVideoSizeChanged video size,
 * onComplete completed, onProgress(ms) progress, onInfo(what, extra) info (-42 paused, -41 continued),
 * onError(what, extra, error) error.
 */
package com.bytedance.sdk.dp.host.vod;

public abstract class PlayerListener {

    public abstract void onPrepared();

    public abstract void onStart();

    public abstract void onVideoSizeChanged(int width, int height);

    public abstract void onComplete();

    public abstract void onProgress(long progress);

    public abstract void onInfo(int what, int extra);

    public abstract void onError(int what, String extra, Throwable error);
}
