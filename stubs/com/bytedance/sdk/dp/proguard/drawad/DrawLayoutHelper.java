/*
 * Stand-in for the content SDK's draw-page layout helper: getBottomOffset gives the space (dp) to keep free under the
 * page, which is the host's bottom offset in every scene.
 */
package com.bytedance.sdk.dp.proguard.drawad;

public final class DrawLayoutHelper {

    private DrawLayoutHelper() {
    }

    public static int getBottomOffset(int sceneType, int bottomOffset) {
        return bottomOffset;
    }
}
