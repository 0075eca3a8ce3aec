/*
 * Stand-in for the content SDK's event that a news item was liked or unliked (sent by its article page, which is
 * not part of this build).
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BaseEvent;

public class ItemLikeEvent extends BaseEvent {
    private final long groupId;
    private final boolean liked;

    public ItemLikeEvent(long groupId, boolean liked) {
        this.groupId = groupId;
        this.liked = liked;
    }

    public long getGroupId() {
        return groupId;
    }

    public boolean getLikeState() {
        return liked;
    }
}
