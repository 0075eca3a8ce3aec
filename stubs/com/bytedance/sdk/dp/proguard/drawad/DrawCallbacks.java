/*
 * Stand-in for the content SDK's draw-feed callbacks from a holder to its feed (DrawListener), and the host's
 * play-state listener that the feed may hold (StateListener).
 */
package com.bytedance.sdk.dp.proguard.drawad;

public final class DrawCallbacks {

    private DrawCallbacks() {
    }

    public interface DrawListener {
        /** The holder's video started. */
        void onVideoStart();

        /** The holder is done; true: go on to the next page. */
        void onFinish(boolean next);

        /** The holder's item was played. */
        void onItemPlay(DrawFeedItem item);

        /** The position of the page in view. */
        int getCurrentPosition();

        /** The host's play-state listener, or null. */
        StateListener getStateListener();
    }

    public interface StateListener {
        void onPlayStart();

        void onPlayComplete();

        void onPlayError();

        void onPlayPause();

        void onPlayContinue();
    }
}
