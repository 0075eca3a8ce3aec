/*
 * Stand-in for the content SDK's event that a news item's status changed (e.g. read; sent by its article page,
 * which is not part of this build).
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BaseEvent;

public class ItemStatusEvent extends BaseEvent {
    private final long groupId;
    private final int status;

    public ItemStatusEvent(long groupId, int status) {
        this.groupId = groupId;
        this.status = status;
    }

    public long getGroupId() {
        return groupId;
    }

    public int getStatus() {
        return status;
    }
}
