/*
 * Stand-in for the content SDK's end-card countdown of a draw ad. start(listener, mode, seconds) counts down whole
 * seconds on the main thread; at zero it tells the listener to replay (onReplay, mode 1) or to go on (onNext, other
 * modes). pause pauses it, resume resumes it, stop and release cancel it; isRunning says whether one is under way.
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
        void onReplay();

        void onNext();
    }

    public void start(Listener listener, int mode, int seconds) {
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

    public boolean isRunning() {
        return active;
    }

    public void pause() {
        if (active && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
        }
    }

    public void resume() {
        if (active && paused) {
            paused = false;
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        cancel();
    }

    public void release() {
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
            listener.onReplay();
        } else {
            listener.onNext();
        }
    }
}
