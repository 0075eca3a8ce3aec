/*
 * Stand-in for the content SDK's reward ("luck") scenes.
 */
package com.bytedance.sdk.dp;

public final class DPLuck {
    public static final String SCENE_NEWS_FEED_ONE_TAB = "news_feed_one_tab";

    private DPLuck() {
    }
}
