/*
 * Stand-in for the content SDK's interstitial preloader: it keeps the slots it is given and asks AdManager to load
 * those of a feed that comes into view.
 */
package com.bytedance.sdk.dp.proguard.news;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.NewsAd;

public final class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();
    private final List<NewsAd> ads = new ArrayList<>();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void add(NewsAd ad) {
        if (ad != null && !ads.contains(ad)) {
            ads.add(ad);
        }
    }

    public void remove(NewsAd ad) {
        ads.remove(ad);
    }

    public void setVisible(int groupId, boolean visible) {
        for (NewsAd ad : ads) {
            if (visible && ad.getGroupId() == groupId) {
                AdManager.getInstance().load(ad, 0);
            }
        }
    }
}
