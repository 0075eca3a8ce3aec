/*
 * Stand-in for the content SDK's tab-host callback: whether the tab's page is in view.
 */
package com.bytedance.sdk.dp.proguard.news;

interface FilterCallback {
    boolean isVisible();
}
