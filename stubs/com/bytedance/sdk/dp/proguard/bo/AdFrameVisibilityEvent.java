/*
 * Stand-in for the content SDK's bus event that hides (isHidden true) or shows the ad frame of the draw page at
 * getPosition (sent by the feed's overlays, which are not part of this build).
 */
package com.bytedance.sdk.dp.proguard.bo;

import unnamed.BusEvent;

public class AdFrameVisibilityEvent extends BusEvent {
    private final int position;
    private final boolean hide;

    public AdFrameVisibilityEvent(int position, boolean hide) {
        this.position = position;
        this.hide = hide;
    }

    public int getPosition() {
        return position;
    }

    public boolean isHidden() {
        return hide;
    }
}
