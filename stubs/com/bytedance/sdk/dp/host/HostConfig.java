/*
 * Stand-in for the content SDK's host state: whether the reward ("luck") view may show.
 */
package com.bytedance.sdk.dp.host;

public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();
    private boolean luckVisible;

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public boolean isLuckVisible() {
        return luckVisible;
    }

    public void setLuckVisible(boolean visible) {
        luckVisible = visible;
    }
}
