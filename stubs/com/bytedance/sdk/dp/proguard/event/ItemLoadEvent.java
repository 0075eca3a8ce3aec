/*
 * Stand-in for the content SDK's event that a news item's status changed while loading its article (sent by the
 * article page, which is not part of this build).
 */
package com.bytedance.sdk.dp.proguard.event;

import unnamed.BaseEvent;

public class ItemLoadEvent extends BaseEvent {
    public long groupId;
    public int status;
}
