/*
 * Stand-in for the content SDK's end-card countdown of a draw ad. Ջ(listener, mode, seconds) counts down whole
 * seconds on the main thread; at zero it tells the listener to replay (a, mode 1) or to go on (b, other modes).
 * ᆲ pauses it, ჯ resumes it, ᄺ and Ꮫ cancel it; ࠍ says whether one is under way.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.os.Handler;
import android.os.Looper;

public class CountdownHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private Listener listener;
    private int mode;
    private int secondsLeft;
    private boolean active;
    private boolean paused;

    public interface Listener {
        void a();

        void b();
    }

    public void Ջ(Listener listener, int mode, int seconds) {
        cancel();
        this.listener = listener;
        this.mode = mode;
        this.secondsLeft = seconds;
        active = true;
        if (seconds <= 0) {
            finish();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    public boolean ࠍ() {
        return active;
    }

    public void ᆲ() {
        if (active && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    public void ჯ() {
        if (active && paused) {
            paused = false;
            handler.postDelayed(tick, 1000);
        }
    }

    public void ᄺ() {
        cancel();
    }

    public void Ꮫ() {
        cancel();
    }

    private void cancel() {
        handler.removeCallbacks(tick);
        active = false;
        paused = false;
    }

    private void tick() {
        if (--secondsLeft > 0) {
            handler.postDelayed(tick, 1000);
        } else {
            finish();
        }
    }

    private void finish() {
        active = false;
        if (mode == 1) {
            listener.a();
        } else {
            listener.b();
        }
    }
}
