/*
 * Stand-in for the ad service's native ad. No real ad is requested or drawn: the ad carries the title, description,
 * icon URL, button text, video URL and duration of the Settings it was made from and has no ad view, cover or logo.
 * It tells its InteractionListener when its container shows and when a registered view is clicked, and writes the
 * video tracking and the calls it is told to the log. With no ad view nothing plays it, so it sends no video events.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.utils.LG;

import java.util.List;
import java.util.Map;

/**
 * Settings holds the values the getters return, and getCustomVideo gives null when the video URL
 * is empty, so callers must check it before tracking playback. registerViewForInteraction wires
 * each non-null click and creative view to the listener; a view in both lists keeps only the
 * creative handler, because the later setOnClickListener replaces the first. onAdShow fires at
 * once if the container is attached, otherwise once on its first attach, when the attach listener
 * removes itself. Video and replay listeners are dropped.
 */
public class NativeAd {
    private final Settings settings;
    private final CustomVideo video;

    public static class Settings {
        final String title;
        final String description;
        final String iconUrl;
        final String buttonText;
        final String videoUrl;
        final long duration;

        public Settings(String title, String description, String iconUrl, String buttonText, String videoUrl,
                        long duration) {
            this.title = title;
            this.description = description;
            this.iconUrl = iconUrl;
            this.buttonText = buttonText;
            this.videoUrl = videoUrl;
            this.duration = duration;
        }
    }

    public interface ActivityCallback {
    }

    public interface InteractionListener {
        void onAdShow(NativeAd ad);

        void onAdClicked(View view, NativeAd ad);

        void onCreativeClicked(View view, NativeAd ad);
    }

    public interface VideoListener {
        void onVideoError(int errorCode, int extra);

        void onVideoStart(NativeAd ad);

        void onVideoPause(NativeAd ad, long current, long duration);

        void onVideoComplete(NativeAd ad, long duration);

        void onVideoContinue(NativeAd ad);

        void onProgressChanged(long current, long duration);

        void onVideoLoad(NativeAd ad);
    }

    public interface ReplayListener {
        void onReplay();

        void onReplayCancel();
    }

    /** The ad's video, for a player of the SDK's own, and the tracking of its playback. */
    public class CustomVideo {
        public String getVideoUrl() {
            return settings.videoUrl;
        }

        public void reportStart() {
            report("video start");
        }

        public void reportComplete() {
            report("video complete");
        }

        public void reportPause(long position) {
            report("video pause at " + position);
        }

        public void reportContinue(long position) {
            report("video continue at " + position);
        }

        public void reportBreak(long position) {
            report("video break at " + position);
        }

        public void reportError(long position, int what, int extra) {
            report("video error " + what + "/" + extra + " at " + position);
        }

        public void reportStartError(int what, int extra) {
            report("video start error " + what + "/" + extra);
        }
    }

    NativeAd(Settings settings) {
        this.settings = settings;
        this.video = TextUtils.isEmpty(settings.videoUrl) ? null : new CustomVideo();
    }

    public CustomVideo getCustomVideo() {
        return video;
    }

    public long getVideoDuration() {
        return settings.duration;
    }

    public String getTitle() {
        return settings.title;
    }

    public CharSequence getDescription() {
        return settings.description;
    }

    public CharSequence getButtonText() {
        return settings.buttonText;
    }

    public String getIconUrl() {
        return settings.iconUrl;
    }

    public String getCoverUrl() {
        return null;
    }

    public Bitmap getLogo() {
        return null;
    }

    public View getAdView() {
        return null;
    }

    public Map<String, Object> getMediaExtra() {
        return null;
    }

    public void bindActivity(Activity activity, ActivityCallback callback) {
        report("bound to " + activity.getClass().getSimpleName());
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void setReplayListener(ReplayListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           InteractionListener listener) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        for (View view : creativeViews) {
            if (view != null) {
                view.setOnClickListener(v -> listener.onCreativeClicked(v, this));
            }
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                listener.onAdShow(NativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public void destroy() {
        report("destroyed");
    }

    private void report(String what) {
        LG.d("NativeAd", settings.title + ": " + what);
    }
}
