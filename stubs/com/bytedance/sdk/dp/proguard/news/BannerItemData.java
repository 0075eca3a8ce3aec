/*
 * Stand-in for the content SDK's banner entry made from native news data.
 */
package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;

class BannerItemData implements DPBanner.Item {
    private final BaseNativeData data;

    BannerItemData(BaseNativeData data) {
        this.data = data;
    }

    @Override
    public String getTitle() {
        return data.getTitle();
    }
}
