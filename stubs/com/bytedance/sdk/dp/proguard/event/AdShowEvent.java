/*
 * Stand-in for the content SDK's event that an interstitial ad is ready to show, with its viewer. The ad service
 * stand-in serves no interstitials, so nothing sends it here.
 */
package com.bytedance.sdk.dp.proguard.event;

import com.bytedance.sdk.dp.utils.LG;

import unnamed.BaseEvent;

public class AdShowEvent extends BaseEvent {
    private final long adId;
    private Object adViewer;

    public AdShowEvent(long adId, Object adViewer) {
        this.adId = adId;
        this.adViewer = adViewer;
    }

    public long getAdId() {
        return adId;
    }

    public Object getAdViewer() {
        return adViewer;
    }

    public void setAdViewer(Object adViewer) {
        this.adViewer = adViewer;
    }

    /** The ad is not shown. */
    public void cancel() {
        LG.d("AdShowEvent", "interstitial " + adId + " not shown");
    }
}
