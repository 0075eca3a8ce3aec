/*
 * Stand-in for the content SDK's native news data that a host may pass as banners.
 */
package com.bytedance.sdk.dp;

public interface IDPNativeData {
    String getTitle();
}
