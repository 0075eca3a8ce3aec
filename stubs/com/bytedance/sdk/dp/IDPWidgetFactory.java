/*
 * Stand-in for the content SDK's widget factory (see DPSdk).
 */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);
}
