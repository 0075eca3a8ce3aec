/*
 * A feed entry that is fixed once built, apart from two fields the UI sets later: the read status
 * and the liked flag. isAd and isFilterExempt both return the ad flag, so only ads are left out of
 * the host's news filter. ExposureHelper uses the group id and create time in its exposure
 * reports, and matches items by identity because equals is not overridden.
 */
package unnamed;

import java.util.List;

/**
 * One entry of the news feed, as NewsParser reads it. Ads are left out of the host's news filter.
 */
public class NewsItem {
    private final long groupId;
    private final String itemId;
    private final String title;
    private final String source;
    private final long createTime;
    private final boolean ad;
    private final List<DislikeInfo> dislikeOptions;
    /** 0 until the item is read. */
    private int status;
    /**
     * False until setLiked is called; the constructor does not take it.
     */
    private boolean liked;

    public NewsItem(long groupId, String itemId, String title, String source, long createTime, boolean ad,
                    List<DislikeInfo> dislikeOptions) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.title = title;
        this.source = source;
        this.createTime = createTime;
        this.ad = ad;
        this.dislikeOptions = dislikeOptions;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isAd() {
        return ad;
    }

    public boolean isFilterExempt() {
        return ad;
    }

    public List<DislikeInfo> getDislikeOptions() {
        return dislikeOptions;
    }

    /**
     * Needs the non-null list given to the constructor; an empty list means there are no reasons
     * to offer.
     */
    public boolean hasDislikeOptions() {
        return !dislikeOptions.isEmpty();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
