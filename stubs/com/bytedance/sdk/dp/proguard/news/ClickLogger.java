/*
 * Stand-in for the content SDK's show and filter log of a news feed. It writes to the log: the SDK's analytics server
 * is not part of this build.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.NewsItem;

public class ClickLogger {
    private final String category;
    private final Map<String, Object> extra;

    public ClickLogger(String category, Map<String, Object> extra) {
        this.category = category;
        this.extra = extra;
    }

    public void logShow(NewsItem item, long groupId, long createTime, String scene, boolean hasBanner,
                        long bannerGroupId) {
        LG.d("ClickLogger", "show " + category + " " + groupId + " at " + createTime + " scene=" + scene
                + " banner=" + hasBanner + "/" + bannerGroupId + " " + extra);
    }

    public void logFilter(long groupId, String scene) {
        LG.d("ClickLogger", "filtered " + category + " " + groupId + " scene=" + scene);
    }
}
