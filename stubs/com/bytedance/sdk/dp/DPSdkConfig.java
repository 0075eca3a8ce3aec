/*
 * Stand-in for the content SDK's configuration types.
 */
package com.bytedance.sdk.dp;

public final class DPSdkConfig {

    private DPSdkConfig() {
    }

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }
}
