/*
 * Stand-in for the ad service's slot: a place for ads, with the code id that the host gave it and a key of its own.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public class AdSlotInfo {
    private static final AtomicLong NEXT_ID = new AtomicLong();
    private final long id = NEXT_ID.incrementAndGet();
    private String codeId = "";
    private int groupId;

    public long getId() {
        return id;
    }

    public String getSlotKey() {
        return "slot_" + id;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
