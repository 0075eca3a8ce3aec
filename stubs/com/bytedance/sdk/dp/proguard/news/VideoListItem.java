/*
 * Stand-in for the content SDK's video ad row of a news feed, which plays while in view. The ad service stand-in
 * serves no list ads, so no such row is made here.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.proguard.item.ListItem;

abstract class VideoListItem extends ListItem {

    abstract void pauseVideo();

    abstract void resumeVideo();
}
