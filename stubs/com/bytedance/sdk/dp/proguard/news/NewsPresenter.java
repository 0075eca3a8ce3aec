/*
 * Stand-in for the content SDK's news presenter. It loads the feed in pages of 10 through NewsApi: a refresh from
 * the top, each further page after the last item it got, until a page comes back short. The first tab keeps its
 * latest first page as the encrypted cache (JSON of the items, under the category; the salt under "key_salt") that
 * DPNewsOneTabFragment reads back. Results go to the page: a refresh with success=true, a further page with
 * success=false (appended), a failure as (false, null).
 */
package com.bytedance.sdk.dp.proguard.news;

import android.text.TextUtils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.utils.CryptoUtils;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ApiResponse;
import unnamed.NewsAd;
import unnamed.NewsApi;
import unnamed.NewsItem;
import unnamed.NewsParser;
import unnamed.ResultCallback;

public class NewsPresenter extends BasePresenter<NewsFragmentApi> {
    private static final int PAGE = 10;
    private int tabIndex;
    private long lastGroupId;
    private boolean hasMore = true;
    private boolean loading;

    public void init(DPWidgetNewsParams params, String category, ClickLogger clickLogger, boolean single,
                     Map<String, Object> extraParams, int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /** List ads would be mixed into the pages; the ad service stand-in serves none. */
    public void setListAd(NewsAd listAd) {
    }

    public void refreshData(String category, int tabMode) {
        load(category, true);
    }

    public void loadMore(String category, int tabMode) {
        if (!loading && hasMore) {
            load(category, false);
        }
    }

    private void load(String category, boolean refresh) {
        loading = true;
        NewsApi.feed(category, refresh ? 0 : lastGroupId, PAGE, new ResultCallback<ApiResponse<JSONArray>>() {
            @Override
            public void onSuccess(ApiResponse<JSONArray> response) {
                loading = false;
                JSONArray data = response.data == null ? new JSONArray() : response.data;
                List<NewsItem> list = new ArrayList<>();
                try {
                    for (int i = 0; i < data.length(); i++) {
                        list.add(NewsParser.parseNews(data.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    LG.d("NewsPresenter", "bad news item", e);
                }
                hasMore = data.length() == PAGE;
                if (refresh || !list.isEmpty()) {
                    lastGroupId = list.isEmpty() ? 0 : list.get(list.size() - 1).getGroupId();
                }
                if (refresh && tabIndex == 0) {
                    saveCache(category, data);
                }
                if (view != null) {
                    view.onRefreshData(refresh, list);
                }
            }

            @Override
            public void onError(int code, String message, ApiResponse<JSONArray> response) {
                loading = false;
                LG.d("NewsPresenter", "feed failed: " + code + " " + message);
                if (view != null) {
                    view.onRefreshData(false, null);
                }
            }
        });
    }

    private static void saveCache(String category, JSONArray data) {
        SpUtils sp = SpUtils.getInstance();
        String salt = sp.getString("key_salt");
        if (TextUtils.isEmpty(salt)) {
            salt = UUID.randomUUID().toString();
            sp.put("key_salt", salt);
        }
        sp.put(category, CryptoUtils.encrypt(data.toString(), salt));
    }
}
