/*
 * Stand-in for the content SDK's draw-feed item (one page of the feed).
 */
package com.bytedance.sdk.dp.proguard.drawad;

public class DrawFeedItem {
}
