/*
 * Stand-in for the content SDK's video player view. It decodes and draws nothing: it takes the source's length from
 * MediaMetadataRetriever and plays on in 250 ms steps of the main thread's clock, reporting each, to the end.
 * setVideoUrl(url, key) sets the source (ready, or an error if it cannot be read), start starts or resumes, pause and
 * suspend pause, togglePlay toggles, isPlaying says whether it plays, stop and reset stop and rewind, release releases
 * the source.
 */
package com.bytedance.sdk.dp.host.vod;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

public class DPPlayerView extends FrameLayout {
    private static final int TICK = 250;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private PlayerListener listener;
    private String url;
    private long length;
    private long position;
    /** When the video's start would have been, had it played without pause. */
    private long startedAt;
    private boolean playing;
    private boolean looping;

    public DPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVideoUrl(String url, String key) {
        reset();
        this.url = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<>());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            length = duration == null ? 0 : Long.parseLong(duration);
            this.url = url;
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(-1, String.valueOf(e.getMessage()), e);
            }
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (listener != null) {
            listener.onPrepared();
        }
    }

    public void start() {
        if (playing || url == null) {
            return;
        }
        if (length > 0 && position >= length) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis() - position;
        next();
        if (listener != null) {
            if (position > 0) {
                listener.onInfo(-41, 0);
            } else {
                listener.onStart();
            }
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        handler.removeCallbacks(tick);
        playing = false;
        if (listener != null) {
            listener.onInfo(-42, 0);
        }
    }

    public void suspend() {
        pause();
    }

    public void togglePlay() {
        if (playing) {
            pause();
        } else {
            start();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        reset();
    }

    public void reset() {
        handler.removeCallbacks(tick);
        playing = false;
        position = 0;
    }

    public void release() {
        reset();
        url = null;
    }

    private void tick() {
        position += TICK;
        if (length > 0 && position >= length) {
            position = length;
            playing = looping;
            if (listener != null) {
                listener.onProgress(length);
                listener.onComplete();
            }
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                next();
            }
            return;
        }
        if (listener != null) {
            listener.onProgress(position);
        }
        next();
    }

    /** The next step falls due 250 ms of play after this one, however late this one ran. */
    private void next() {
        handler.postAtTime(tick, startedAt + position + TICK);
    }
}
