/*
 * Stand-in for the content SDK's news-feed parameters, as a host fills them. The channel is "__all__" unless set.
 */
package com.bytedance.sdk.dp;

import java.util.List;

public class DPWidgetNewsParams {
    public String mChannelCategory = "__all__";
    public String mScene = "";
    public boolean mShowRefreshAnim = true;
    public boolean mRoundCornerStyle;
    public boolean mIsOutside;
    public boolean mDisableLuckView;
    public boolean mInterceptEvent;
    public int mPadding;
    public long mBannerFromGroupId;
    public List<? extends IDPNativeData> mBannerDatas;
    public String mNewsListAdCodeId = "";
    public String mNewsInterstitialAdCodeId = "";
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
}
