/*
 * Stand-in for the content SDK's news page interface, through which NewsPresenter hands back its results.
 */
package com.bytedance.sdk.dp.proguard.news;

import java.util.List;

public interface NewsFragmentApi {
    void updateLuckState();

    /** A refresh's result with success=true replaces the list; anything else (a further page) is appended. */
    void onRefreshData(boolean success, List list);

    void refresh();

    void scrollToTop();
}
