package com.garrilix.mfcdw.player.video;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

/**
 * One ExoPlayer (2.14) that plays one url at a time, video on a TextureView or SurfaceView when it has one. Made by
 * {@link #obtainPlayer}, used on the main thread, and released by its owner. With a {@link VideoCacheConfig} it reads
 * and fills that cache.
 */
public class VideoPlayer {
    private static DataSource.Factory sharedSource;

    private final Context context;
    private final SimpleExoPlayer player;
    private DataSource.Factory source;
    private View videoSurfaceView;

    private VideoPlayer(Context context) {
        this.context = context.getApplicationContext();
        player = new SimpleExoPlayer.Builder(this.context).build();
    }

    public static VideoPlayer obtainPlayer(Context context) {
        return new VideoPlayer(context);
    }

    /** Drops the source of data that the players share, so that urls set after this open fresh connections. */
    public static synchronized void reset() {
        sharedSource = null;
    }

    private static synchronized DataSource.Factory sharedSource(Context context) {
        if (sharedSource == null) {
            sharedSource = new DefaultDataSourceFactory(context);
        }
        return sharedSource;
    }

    public void setConfig(VideoCacheConfig config) {
        source = new CacheDataSource.Factory()
                .setCache(config.getCache())
                .setUpstreamDataSourceFactory(sharedSource(context))
                .setCacheWriteDataSinkFactory(new CacheDataSink.Factory().setCache(config.getCache())
                        .setFragmentSize(config.getMaxFileSize()));
    }

    /** Loads [url] in place of what was loaded; it plays after prepare and play. */
    public void setVideoUrl(String url) {
        DataSource.Factory factory = source != null ? source : sharedSource(context);
        player.setMediaSource(new DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(Uri.parse(url))));
    }

    public void prepare() {
        player.prepare();
    }

    public void play() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public void release() {
        player.release();
    }

    public void addListener(Player.Listener listener) {
        player.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        player.removeListener(listener);
    }

    public int getRepeatMode() {
        return player.getRepeatMode();
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    public float getVolume() {
        return player.getVolume();
    }

    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** The length in ms, or 0 while it is not known. */
    public long getDuration() {
        return Math.max(player.getDuration(), 0);
    }

    public void setVideoTextureView(TextureView view) {
        videoSurfaceView = view;
        player.setVideoTextureView(view);
    }

    public View getVideoSurfaceView() {
        return videoSurfaceView;
    }

    /** Shows the video on [view], a SurfaceView or a TextureView. */
    public void setVideoSurfaceView(View view) {
        if (view instanceof TextureView) {
            setVideoTextureView((TextureView) view);
            return;
        }
        videoSurfaceView = view;
        player.setVideoSurfaceView((SurfaceView) view);
    }
}
