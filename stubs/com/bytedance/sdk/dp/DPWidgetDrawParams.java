/*
 * Stand-in for the content SDK's draw-feed parameters, as a host fills them.
 */
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    /** Space (dp) that the host keeps free under the draw page, e.g. for its tab bar. */
    public int mBottomOffset;
    public IDPAdListener mAdListener;
}
