/*
 * Stand-in for the content SDK's draw-page layout helper: ɑ gives the space (dp) to keep free under the page, which
 * is the host's bottom offset in every scene.
 */
package com.bytedance.sdk.dp.proguard.drawad;

public final class DrawLayoutHelper {

    private DrawLayoutHelper() {
    }

    public static int ɑ(int sceneType, int bottomOffset) {
        return bottomOffset;
    }
}
