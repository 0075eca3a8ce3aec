/*
 * Stand-in for the content SDK's draw-feed callbacks from a holder to its feed (DrawListener), and the host's play-state
 * listener that the feed may hold (StateListener: Ջ start, ᑼ complete, ჯ error, Ꮫ pause, ฮ continue).
 */
package com.bytedance.sdk.dp.proguard.drawad;

public final class DrawCallbacks {

    private DrawCallbacks() {
    }

    public interface DrawListener {
        /** The holder's video started. */
        void a();

        /** The holder is done; true: go on to the next page. */
        void a(boolean next);

        /** The holder's item was played. */
        void a(DrawFeedItem item);

        /** The position of the page in view. */
        int b();

        /** The host's play-state listener, or null. */
        StateListener c();
    }

    public interface StateListener {
        void Ջ();

        void ᑼ();

        void ჯ();

        void Ꮫ();

        void ฮ();
    }
}
