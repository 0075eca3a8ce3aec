/*
 * Stand-in for the content SDK's player listener: a ready, b started, b(w, h) video size, c completed, a(ms) progress,
 * a(what, extra) info (-42 paused, -41 continued), ᆲ(what, extra, error) error.
 */
package com.bytedance.sdk.dp.host.vod;

public abstract class PlayerListener {

    public abstract void a();

    public abstract void b();

    public abstract void b(int width, int height);

    public abstract void c();

    public abstract void a(long progress);

    public abstract void a(int what, int extra);

    public abstract void ᆲ(int what, String extra, Throwable error);
}
