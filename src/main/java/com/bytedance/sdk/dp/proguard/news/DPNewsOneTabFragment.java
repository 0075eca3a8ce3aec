/*
 * Shows one feed of news items in a RecyclerView, with pull-to-refresh, load-more, an in-feed ad,
 * an optional interstitial ad and, for the "__all__" category, a banner or host-supplied header.
 * NewsPresenter fetches the data and hands each page back through onRefreshData, which picks a
 * toast, runs the host filter and fills NewsAdapter. initArguments has to run before initViews,
 * because it sets category, tabMode, the loggers and listAd, and the adapter is built from these.
 * The flags visible, requested and viewCreated together decide when the first request goes out.
 * EventBus events, presenter callbacks and host filter results all update the same newsAdapter.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.HostConfig;
import com.bytedance.sdk.dp.host.core.base.BaseFragment;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.host.core.view.DPLoadingView;
import com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout;
import com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView;
import com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.host.core.view.rv.RecyclerScrollListener;
import com.bytedance.sdk.dp.proguard.adapter.ListAdapter;
import com.bytedance.sdk.dp.proguard.decoration.DividerDecoration;
import com.bytedance.sdk.dp.proguard.event.AdShowEvent;
import com.bytedance.sdk.dp.proguard.event.ItemLikeEvent;
import com.bytedance.sdk.dp.proguard.event.ItemLoadEvent;
import com.bytedance.sdk.dp.proguard.event.ItemStatusEvent;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.item.ListItem;
import com.bytedance.sdk.dp.utils.CryptoUtils;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.SpUtils;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DislikeInfo;
import unnamed.BusEventListener;
import unnamed.ThreadPool;
import unnamed.ThreadTask;
import unnamed.ExposureHelper;
import unnamed.ApiResponse;
import unnamed.NewsAd;
import unnamed.ResultCallback;
import unnamed.NewsApi;
import unnamed.NewsItem;
import com.garrilix.common.utils.ToastUtils;
import unnamed.NewsStayLogger;
import unnamed.ImpressionLogger;
import unnamed.EventBus;
import unnamed.AppConfig;
import unnamed.NewsParser;
import unnamed.BaseEvent;
import unnamed.AdManager;
import unnamed.AdViewer;
import unnamed.AdUtils;
import unnamed.HeaderViewItem;

public class DPNewsOneTabFragment extends BaseFragment implements NewsFragmentApi, WeakHandler.Callback {

    /**
     * Taken from the "key_category" argument, or else from params.mChannelCategory; "__all__" is
     * used when params is null. It keys the local cache, the requests, the ads and the logs.
     */
    private String category;
    /**
     * Reports items that stay on screen for the interval set in initViews (1000 ms). It is reset
     * whenever the adapter inserts or removes items, and on pause.
     */
    private final ExposureHelper exposureHelper = new ExposureHelper();
    /**
     * Runs on the main looper. It hides the toast after a delay and brings host filter results
     * back from the pool thread; onDetach drops everything still pending.
     */
    private final WeakHandler uiHandler = new WeakHandler(Looper.getMainLooper(), this);

    private RecyclerView recyclerView;
    private DPRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private NewsAdapter newsAdapter;
    private DPNewsErrorView errorView;

    /**
     * Host configuration passed to the constructor. It supplies the scene, ad code ids, style
     * flags and the host listener mListener.
     */
    @NonNull
    private DPWidgetNewsParams params;
    /**
     * True between onResumePage and onPausePage. It gates the first request and ad loading, and it
     * is what the adapter reads through isVisible().
     */
    private boolean visible = false;

    private ClickLogger clickLogger;
    private ImpressionLogger impressionLogger;

    /**
     * Interstitial ad. It is created only when params has a non-empty interstitial code id, so it
     * can stay null.
     */
    private NewsAd newsAd;
    /**
     * In-feed ad, always created in initAds. The adapter and the presenter share this same object.
     */
    private NewsAd listAd;

    /**
     * First page parsed from the local cache. It is filled only for tab index 0, and onStartPage
     * clears and reloads it.
     */
    private List<NewsItem> newsList;
    /**
     * Built once from bannerList on first use, then reused as the first row after every refresh
     * that starts from an empty adapter.
     */
    private BannerListItem bannerItem;

    /**
     * Set once loadNewsIfNeeded has sent the first refresh, so later resumes do not repeat it.
     * onDetach clears it so a new view requests again.
     */
    private boolean requested = false;

    private boolean viewCreated = false;

    private RelativeLayout errorToastLayout;
    private Button errorToastButton;
    private GradientDrawable toastBackground;
    private DPNewsRefreshView refreshView;
    private DPLoadingView loadingView;
    /**
     * Holds "end_type" ("outside" or "inside", from params.mIsOutside). The same map is shared by
     * the loggers, both ads and the presenter.
     */
    private Map<String, Object> extraParams;
    /**
     * 1 when the fragment got an arguments bundle, 2 when it did not. It drives the logger scene,
     * the luck view, interstitial visibility and preloader handling.
     */
    private int tabMode = 1;

    private DPNewsLoadMoreView loadMoreView;
    /**
     * Read from "key_tabs_index". Only index 0 loads and renders the cached first page.
     */
    private int tabIndex = 0;

    /**
     * Recommend mode seen at the last pause. onResumePage refreshes the list if AppConfig reports
     * a different mode.
     */
    private int lastRecommendMode = AppConfig.getInstance().getRecommendMode();

    private DislikeDialog dislikeDialog;

    private View rootView;
    private List<DPBanner.Item> bannerList;

    /**
     * Consulted only when tabMode is 1, to decide whether the interstitial may be shown.
     */
    @Nullable
    private FilterCallback filterCallback;
    /**
     * Passed to NewsStayLogger. It is true for the first stay report and false for every later
     * one.
     */
    private boolean needReport = true;
    /**
     * elapsedRealtime taken at resume; -1 means no stay interval is open.
     */
    private long resumeTime = -1;
    /**
     * When true, resume and pause leave the luck state alone.
     */
    private boolean standalone = false;

    /**
     * Callbacks the adapter uses to ask about visibility and the activity, and to pass up item
     * shows and dislikes.
     */
    private NewsAdapter.Listener adapterListener = new NewsAdapter.Listener() {
        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public Activity getActivity() {
            return DPNewsOneTabFragment.this.getActivity();
        }

        @Override
        public void onItemShow(NewsItem newsItem, long groupId, long createTime) {
            if (clickLogger != null) {
                clickLogger.logShow(newsItem, groupId, createTime
                    , params == null ? "" : params.mScene, hasBanner(), params.mBannerFromGroupId);
            }

        }

        @Override
        public void onDislike(View anchor, Object item) {
            if (item instanceof NewsItem && params.mRoundCornerStyle) {
                Activity activity = getActivity();
                if (activity != null) {
                    NewsItem newsItem = (NewsItem) item;
                    if (newsItem.hasDislikeOptions()) {
                        // Closes any earlier dialog, so at most one is held and shown.
                        if (dislikeDialog != null) {
                            dislikeDialog.dismiss();
                        }
                        dislikeDialog = DislikeDialog.create(activity, newsItem, null);
                        dislikeDialog.setListener(new DislikeDialog.Listener() {
                            @Override
                            public void onDislike(DislikeInfo info) {
                                NewsApi.dislike(params.mChannelCategory, String.valueOf(
                                    ((NewsItem) item).getGroupId()), String.valueOf(((NewsItem) item).getItemId()), info, new ResultCallback<ApiResponse<Object>>() {
                                    @Override
                                    public void onError(int code, String message, @Nullable ApiResponse<Object> response) {
                                        ToastUtils.show(activity, activity.getResources().getString(R.string.ttdp_request_fail_tip));
                                    }

                                    @Override
                                    public void onSuccess(ApiResponse<Object> response) {
                                        newsAdapter.removeItem(item);
                                        ToastUtils.show(activity, activity.getResources().getString(R.string.ttdp_dislike_toast));
                                    }
                                });
                            }
                        });
                        dislikeDialog.show();
                        // Returning here keeps the popup path below from also running for the same
                        // dislike.
                        return;
                    }
                }
            }
            if (anchor == null) {
                newsAdapter.removeItem(item);
                return;
            }
            DislikeManager.getInstance().show(getActivity(), anchor, new DPDislikeRelativeLayout.Callback() {
                @Override
                public void call() {
                    newsAdapter.removeItem(item);
                    ToastUtils.show(getActivity(), InnerManager.getContext().getResources().getString(R.string.ttdp_dislike_toast));
                }
            });
        }
    };

    /**
     * Applies bus events to the list: status and like changes, interstitial show requests and item
     * load status.
     */
    private final BusEventListener eventListener = new BusEventListener() {
        @Override
        public void onEvent(BaseEvent event) {
            // Events that arrive while isActive() is false are dropped.
            if (!isActive()) {
                return;
            }
            if (event instanceof ItemStatusEvent) {
                ItemStatusEvent statusEvent = (ItemStatusEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.updateStatus(statusEvent.getGroupId(), statusEvent.getStatus());
                }
            } else if (event instanceof ItemLikeEvent) {
                ItemLikeEvent likeEvent = (ItemLikeEvent) event;
                if (newsAdapter != null) {
                    newsAdapter.updateLike(likeEvent.getGroupId(), likeEvent.getLikeState());
                }
            } else if (event instanceof AdShowEvent) {
                AdShowEvent adEvent = (AdShowEvent) event;
                // Only events for this fragment's interstitial ad are handled; without an interstitial code id
                // there is none.
                if (adEvent.getAdViewer() != null && newsAd != null && adEvent.getAdId() == newsAd.getId()) {
                    // With tabMode 2 the fragment's own visibility decides. With tabMode 1 the
                    // filterCallback decides if there is one. With neither, the ad is shown.
                    boolean visible = true;
                    if (tabMode == 2) {
                        visible = isFragmentVisible();
                    } else if (filterCallback != null) {
                        visible = filterCallback.isVisible();
                    }
                    if (adEvent.getAdViewer() instanceof AdViewer) {
                        if (visible) {
                            ((AdViewer) adEvent.getAdViewer()).show(getActivity());
                        } else {
                            adEvent.cancel();
                        }
                        // Clears the viewer after it is shown or cancelled, so a repeated delivery
                        // of the same event fails the null check above.
                        adEvent.setAdViewer(null);
                    }
                }
            } else if (event instanceof ItemLoadEvent) {
                // Updates every row whose group id matches; see updateItemStatus.
                updateItemStatus(((ItemLoadEvent) event).groupId, ((ItemLoadEvent) event).status);
            }
        }
    };

    /**
     * Builds the empty cache list and extraParams. initExtraParams reads params, so params must be
     * set first.
     */
    public DPNewsOneTabFragment(@NonNull DPWidgetNewsParams newsParams) {
        this.newsList = new ArrayList<>();
        this.params = newsParams;
        initExtraParams();
    }

    /**
     * Same as the other constructor, but a standalone instance does not change the luck state on
     * resume or pause.
     */
    public DPNewsOneTabFragment(@NonNull DPWidgetNewsParams newsParams,boolean standalone) {
        this.newsList = new ArrayList<>();
        this.params = newsParams;
        initExtraParams();
        this.standalone = standalone;
    }

    /**
     * 是否存在 banner 广告
     */
    private boolean hasBanner() {
        // True only when loadBannerData kept at least one item.
        return bannerList != null && !bannerList.isEmpty();
    }

    private void initExtraParams() {
        this.extraParams = new HashMap<>();
        // Called from both constructors after params is assigned, since it reads mIsOutside.
        this.extraParams.put("end_type", params.mIsOutside ? "outside" : "inside");
    }



    @Override
    protected void initArguments(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.category = getArguments().getString("key_category");
            // Missing keys give a null category and tab index 0.
            this.tabIndex = getArguments().getInt("key_tabs_index", 0);
            this.tabMode = 1;

        } else {
            // Without arguments the fragment runs as a single feed.
            this.category = params == null ? "__all__" : params.mChannelCategory;
            this.tabMode = 2;
        }
        // The banner data comes first because initLoggers picks the "banner" scene from
        // hasBanner(). initAds needs category and extraParams to be set.
        loadBannerData();
        initLoggers();
        initAds();
        if (this.tabIndex == 0) {
            loadCachedNews();
        }
    }


    public void loadBannerData() {
        // Only "__all__" gets a banner. Entries that are not BaseNativeData are skipped and do not
        // count. For example, with 8 entries of which 2 are skipped, the loop stops once 6 are
        // kept.
        if ("__all__".equals(category) && params.mBannerDatas != null && params.mBannerDatas.size() > 0) {
            bannerList = new ArrayList<>();
            for (IDPNativeData data : params.mBannerDatas) {
                if (bannerList.size() >= 6) {
                    break;
                }
                if (data instanceof BaseNativeData) {
                    bannerList.add(new BannerItemData((BaseNativeData) data));
                }

            }
        }
    }

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = 23)
    protected void initViews(View view) {
        // The luck view is added only for tabMode 2, and only when the host has not disabled it.
        if (!params.mDisableLuckView && tabMode == 2) {
            addLuckView(LuckInfo.createLuckView(getContext(), DPLuck.SCENE_NEWS_FEED_ONE_TAB));
        }
        rootView = findViewById(R.id.ttdp_root_view);
        recyclerView = (RecyclerView) findViewById(R.id.ttdp_news_rv);
        refreshLayout = (DPRefreshLayout) findViewById(R.id.ttdp_news_refresh_layout);
        if (params.mInterceptEvent) {
            refreshLayout.setNeedRequestDisallowIntercept(true);
        }
        errorView = (DPNewsErrorView) findViewById(R.id.ttdp_news_error_view);
        loadingView = (DPLoadingView) findViewById(R.id.ttdp_news_loading_view);
        errorToastLayout = (RelativeLayout) findViewById(R.id.ttdp_news_error_toast_layout);
        errorToastButton = (Button) findViewById(R.id.ttdp_news_error_toast_text);
        float textSize;
        // The XL article font style selects the larger toast text dimension. The loading view uses
        // the same size.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            textSize = errorToastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size_xl);
        } else {
            textSize = errorToastButton.getContext().getResources().getDimension(R.dimen.ttdp_news_toast_text_size);
        }
        errorToastButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        loadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (params.mRoundCornerStyle) {

            refreshLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            rootView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));

        }

        // Kept only when the background is a GradientDrawable; the toast methods recolour it
        // through this field.
        Drawable drawable = errorToastButton.getBackground();
        if (drawable instanceof GradientDrawable) {
            toastBackground = (GradientDrawable) drawable;
        }

        // Pull-to-refresh is wired only when the refresh animation is on. Without it,
        // setToastVisible keeps the toast hidden.
        if (params != null && params.mShowRefreshAnim) {
            refreshLayout.setOnRefreshListener(new DPRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((NewsPresenter) presenter).refreshData(category, tabMode);
                }
            });
            refreshView = new DPNewsRefreshView(getContext());
            refreshLayout.setRefreshView(refreshView);
        }
        if (params.mRoundCornerStyle) {
            errorToastLayout.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            // This local params holds the refresh layout's LayoutParams and hides the field of the
            // same name inside this block.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
            if (params != null) {
                params.topMargin = DisplayUtils.dp2px(10.0F);
            }
            if (refreshView != null) {
                refreshView.setBgColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
            }
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_meiyou_bg_color));
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        }

        // Inflated against refreshLayout for its layout params but not attached; setLoadView hands
        // it to the layout.
        loadMoreView = (DPNewsLoadMoreView) LayoutInflater.from(getContext()).inflate(R.layout.ttdp_news_loadmore_view, refreshLayout, false);
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            TextView tvloadMore = loadMoreView.findViewById(R.id.ttdp_load_more_text);
            float textSize1 = tvloadMore.getContext().getResources().getDimension(R.dimen.ttdp_refresh_load_more_text_size_xl);
            tvloadMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
        }
        refreshLayout.setLoadView(loadMoreView);
        // Load-more can be triggered both here and by the scroll listener's threshold below.
        refreshLayout.setOnLoadListener(new DPRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                ((NewsPresenter) presenter).loadMore(category, tabMode);
            }
        });
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Needs listAd from initAds, so initArguments must have run before this.
        newsAdapter = new NewsAdapter(getContext(), adapterListener, listAd, params, category);
        // Inserting or removing rows shifts positions, so exposure tracking starts over.
        newsAdapter.setChangeListener(new ListAdapter.ChangeListener() {
            @Override
            public void onItemsInserted(int startPosition, int itemCount) {
                resetExposure();
            }

            @Override
            public void onItemsRemoved(int startPosition, int itemCount) {
                resetExposure();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        DividerDecoration decoration;
        // Plain style draws a divider inset by 16 dp on both sides. Round-corner style instead
        // uses an 8 dp gap and drops the first and last dividers.
        if (!params.mRoundCornerStyle) {
            decoration = new DividerDecoration(1);
            decoration.setPaddingLeft(DisplayUtils.dp2px(16.0F));
            decoration.setPaddingRight(DisplayUtils.dp2px(16.0F));
            decoration.setColor(getResources().getColor(R.color.ttdp_news_item_divider_color));
        } else {
            decoration = new DividerDecoration(1, DisplayUtils.dp2px(8.0F), 0);
            decoration.setShowFirst(false);
            decoration.setShowLast(false);
        }
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(newsAdapter);

        exposureHelper.setInterval(1000);
        exposureHelper.attach(recyclerView, new ExposureHelper.Callback() {
            @Override
            public void onItemExposed(@Nullable NewsItem item, long groupId, long createTime) {
                // Ad rows are never logged as news shows.
                if (item != null && !item.isAd() && clickLogger != null) {
                    clickLogger.logShow(item, groupId, createTime, params == null ? "" : params.mScene, hasBanner(), params.mBannerFromGroupId);
                }
            }

            @Override
            public void onItemHide(@Nullable Object item, int position) {
                // For ad rows that are VideoListItem, the video is paused on hide and resumed on
                // show. The row is looked up by its adapter position.
                if (item instanceof NewsItem && ((NewsItem) item).isAd()) {
                    ListItem data = newsAdapter.getItems().get(position);
                    if (data instanceof VideoListItem) {
                        ((VideoListItem) data).pauseVideo();
                    }
                }
            }

            @Override
            public void onItemShow(@Nullable Object item, int position) {
                if (item instanceof NewsItem && ((NewsItem) item).isAd()) {
                    ListItem data = newsAdapter.getItems().get(position);
                    if (data instanceof VideoListItem) {
                        ((VideoListItem) data).resumeVideo();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            protected int getLoadMoreThreshold() {
                // The threshold RecyclerScrollListener uses before it calls onLoadMore.
                return 3;
            }

            @Override
            protected void onLoadMore() {
                super.onLoadMore();
                ((NewsPresenter) presenter).loadMore(category, tabMode);
            }

            @Override
            protected void onScrollIdle() {
                super.onScrollIdle();
                if (impressionLogger != null) {
                    // Impressions are reported each time scrolling settles.
                    impressionLogger.onScrollIdle(params.mScene);
                }
            }

            @Override
            protected void onScrollTop() {
                super.onScrollTop();
                if (params != null && params.mListener != null) {
                    params.mListener.onDPNewsScrollTop(null);
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards each scroll step to the host as a fresh map with the scroll state,
                // category and dx/dy. Nothing is sent when there is no host listener.
                if (params.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("scroll_state", recyclerView.getScrollState());
                    map.put("category_name", category);
                    map.put("dx", dx);
                    map.put("dy", dy);
                    params.mListener.onDPNewsOtherE(map);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (params.mListener != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("scroll_state", newState);
                    map.put("category_name", category);
                    params.mListener.onDPNewsOtherE(map);
                }
            }
        });

        // Clicks are only logged here.
        newsAdapter.setOnItemClickListener(new ListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, ItemViewHolder holder, int position) {
                LG.d("DPNewsOneTabFragment", "onItemClick position = " + position);
            }

            @Override
            public boolean onItemLongClick(View v, Object data, ItemViewHolder holder, int position) {
                LG.d("DPNewsOneTabFragment", "onItemLongClick position = " + position);
                return false;
            }
        });
        // Keeps the error view text matching the item count; onDetach unregisters it.
        newsAdapter.registerAdapterDataObserver(adapterObserver);

        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, no request is sent and the error toast shows for 1500 ms.
                if (NetworkUtils.isActive(getContext())) {
                    if (presenter != null) {
                        ((NewsPresenter) presenter).refreshData(category, tabMode);
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    showErrorToast();
                    hideToastDelayed();
                }
            }
        });

        viewCreated = true;
    }


    /**
     * Re-evaluates the error view text whenever the adapter's content changes.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            updateErrorView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateErrorView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateErrorView();
        }
    };



    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_news_frag_one_tab;
    }

    @Override
    public void updateLuckState() {
        if (listAd != null && params != null) {
            listAd.setLuckState(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        }
        if (newsAd != null && params != null) {
            newsAd.setLuckState(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        }
    }

    @Override
    public void onRefreshData(boolean success, List list) {
        //add host callback
        if (success && params != null && params.mListener != null) {
            try {
                params.mListener.onDPRefreshFinish();
                LG.d("DPNewsOneTabFragment", "onDPRefreshFinish");
            } catch (Throwable e) {
                LG.e("DPNewsOneTabFragment", "error occurred: IDPNewsListener.onDPRefreshFinish()", e);
            }
        }
        if (success) {
            if (list == null) {
                if (!NetworkUtils.isActive(getContext())) {
                    showErrorToast();
                } else {
                    showNoUpdateToast();
                }
            } else {
                if (list.isEmpty()) {
                    showNoUpdateToast();
                } else {
                    showUpdateToast(list);
                }
            }
        } else {
            if (!NetworkUtils.isActive(getContext())) {
                showErrorToast();
            }
        }
        stopRefreshing();
        hideToastDelayed();
        hideLoading();
        if (list == null || list.isEmpty()) {
            return;
        }
        //filter news
        filterNewsByListener(list);
        // A successful refresh replaces the list. Clearing first also lets appendHeaderItems add
        // the banner again, since it only does so on an empty adapter. Items from an unsuccessful
        // call are appended.
        if (success && newsAdapter.getItemCount() > 0) {
            newsAdapter.clear();
        }
        newsAdapter.addData(appendHeaderItems(list));
    }

    private void loadCachedNews() {
        // local cache
        String cache = SpUtils.getInstance().getString(category);
        JSONArray jsonArray = JSON.buildArr(CryptoUtils.decrypt(cache, SpUtils.getInstance().getString("key_salt")));
        if (jsonArray == null || jsonArray.length() <= 0) {
            LG.d("DPNewsOneTabFragment", "parse json is null");
        }
        // A missing or unreadable cache leaves newsList as it was, apart from a log line. A parse
        // failure keeps the items parsed before it.
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (null != object) {
                    newsList.add(NewsParser.parseNews(object));
                }
            }
        } catch (Exception e) {
            LG.d("DPNewsOneTabFragment", "params news cache data error: ", e);
        }
    }

    @Override
    public void refresh() {
        // Skipped while the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ((NewsPresenter) presenter).refreshData(category, tabMode);
    }

    @Override
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    protected void onStartPage() {
        super.onStartPage();
        EventBus.getInstance().register(eventListener);
        // Re-initialises the presenter with the category, logger, mode and listAd as they stand
        // now, after initArguments has set them.
        if (presenter != null) {
            ((NewsPresenter) presenter).init(params, category, clickLogger, tabMode == 2,extraParams, tabIndex);
            ((NewsPresenter) presenter).setListAd(listAd);
        }
        if (this.tabIndex == 0) {
            // render cached news, read again so that a view made again shows the last saved first page; the
            // header goes into a copy, so the cached list never gains one
            newsList.clear();
            loadCachedNews();
            if (newsList != null && !newsList.isEmpty()) {
                newsAdapter.clear();
                // The header is added to a copy, so newsList itself never holds a banner row.
                newsAdapter.addData(appendHeaderItems(new ArrayList<>(newsList)));
            }
        }
        // Requests fresh data only when the page is already visible and its views exist.
        if (visible && viewCreated && presenter != null) {
            ((NewsPresenter) presenter).refreshData(category, tabMode);
        }
    }

    protected NewsPresenter createPresenter() {
        NewsPresenter presenter = new NewsPresenter();
        // init uses category, clickLogger and tabIndex as they are at creation; onStartPage calls
        // init again with the current values.
        presenter.init(params, category, clickLogger, tabMode == 2,extraParams, tabIndex);
        presenter.setListAd(listAd);
        return presenter;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }


    @Override
    protected void onResumePage() {
        super.onResumePage();
        exposureHelper.resume();
        resumeTime = SystemClock.elapsedRealtime();
        this.visible = true;
        loadNewsIfNeeded();
        if (null != impressionLogger) {
            impressionLogger.start(params.mScene);
        }
        if (lastRecommendMode != AppConfig.getInstance().getRecommendMode()) {
            if (presenter != null) {
                ((NewsPresenter) presenter).refreshData(category, tabMode);
            }
            // Saves the new mode so the next resume compares against it.
            lastRecommendMode = AppConfig.getInstance().getRecommendMode();
        }

        if (!standalone) {
            updateLuckState();
        }

        if (tabMode == 2 && params != null) {
            // The preloader is keyed by params.hashCode(), the same value used as the ads' group
            // id.
            AdPreloader.getInstance().setVisible(params.hashCode(), true);
        }

    }

    @Override
    protected void onPausePage() {
        super.onPausePage();

        resetExposure();

        this.visible = false;
        if (impressionLogger != null) {
            impressionLogger.stop();
        }
        lastRecommendMode = AppConfig.getInstance().getRecommendMode();
        if (category != null && resumeTime > 0) {
            long stayTime = SystemClock.elapsedRealtime() - resumeTime;
            // The banner flag and the banner group id are reported only for "__all__".
            NewsStayLogger.logStay(category, params.mScene, stayTime, extraParams, needReport, isAllCategory(category) && hasBanner(), isAllCategory(category) ? params.mBannerFromGroupId : 0);
            resumeTime = -1;
            //上报后保证不会重复上报
            needReport = false;
        }

        if (!standalone) {
            // On pause the luck view is marked hidden, and both ads get the new state.
            HostConfig.getInstance().setLuckVisible(false);
            updateLuckState();
        }

        if (tabMode == 2 && params != null) {
            AdPreloader.getInstance().setVisible(params.hashCode(), false);
        }

    }

    /**
     * Compares with the literal, so a null category returns false.
     */
    public static boolean isAllCategory(String category) {
        return "__all__".equals(category);
    }

    private void initLoggers() {
        // Any failure is logged and swallowed, which can leave the loggers null; callers check for
        // that.
        try {

            this.clickLogger = new ClickLogger(category, extraParams);
            if (null == impressionLogger) {
                // A banner in "__all__" takes the "banner" scene. Otherwise tabMode 1 gives
                // "information_flow" and tabMode 2 gives "information_flow_single".
                String scene = "information_flow";
                if (hasBanner() && isAllCategory(category)) {
                    scene = "banner";
                } else if (tabMode == 1){
                    scene = "information_flow";
                } else if (tabMode == 2){
                    scene = "information_flow_single";
                }
                this.impressionLogger = new ImpressionLogger(hostPage, category, scene, extraParams);
            }
        } catch (Throwable e) {
            LG.d("DPNewsOneTabFragment", "news log error: category");
        }
    }

    private void resetExposure() {
        exposureHelper.reset();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getInstance().unregister(eventListener);
        requested = false;
        viewCreated = false;

        uiHandler.removeCallbacksAndMessages(null);

        if (impressionLogger != null) {
            impressionLogger.stop();
        }
        if (newsAdapter != null) {
            newsAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        // Only tabMode 2 removes the interstitial from the preloader.
        if (tabMode == 2) {
            unregisterEvents();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (params != null) {
            // Frees the ads registered under this params' group id.
            AdManager.getInstance().release(params.hashCode());
        }
    }

    /**
     * 加载新闻如果有需要
     */
    private void loadNewsIfNeeded() {
        if (presenter != null && !requested && visible) {
            if (!AdUtils.isAdDisabled(category)) {
                AdManager.getInstance().load(listAd, 0);
            }
            // When offline with views built, it shows the error view if the list is empty and
            // sends nothing. requested stays false, so the next resume tries again.
            if (!NetworkUtils.isActive(getContext()) && viewCreated) {
                if (newsAdapter.getItemCount() == 0) {
                    errorView.setVisibility(View.VISIBLE);
                }
                hideLoading();
                return;
            } else {
                errorView.setVisibility(View.GONE);
            }
            ((NewsPresenter) presenter).refreshData(category, tabMode);
            requested = true;
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }



    /**
     * 更新列表状态
     */
    private void updateItemStatus(long groupId, int status) {
        if (newsAdapter == null) {
            return;
        }
        List<ListItem> items = newsAdapter.getItems();
        for (ListItem item : items) {
            if (item.getData() instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) item.getData();
                if (newsItem.getGroupId() == groupId) {
                    newsItem.setStatus(status);
                    if (item instanceof StatusListItem) {
                        ((StatusListItem) item).updateStatus(status);
                    }
                }
            }
        }
    }


    /**
     * Sets up the in-feed ad, then the interstitial. Width is in dp. Round-corner style subtracts
     * 24 dp and twice the padding from the screen width in dp; plain style subtracts the padding
     * in pixels before converting. For example, 360 dp minus 24 minus 20 gives 316 for padding 10.
     */
    private void initAds() {
        String codeId = params == null ? "" : params.mNewsListAdCodeId;
        int groupId = params == null ? 0 : params.hashCode();
        int padding = params == null ? 0 : params.mPadding;
        int width = DisplayUtils.getScreenWidth(InnerManager.getContext());
        int adWidth;
        if (params.mRoundCornerStyle) {
            adWidth = DisplayUtils.px2dp(width) - 2 * 12 - 2 * padding;
        } else {
            adWidth = DisplayUtils.px2dp(width - 2 * padding);
        }
        String mediaExtra = "";
        if (params != null) {
            mediaExtra = params.mScene;
        }
        listAd = NewsAd.create(mediaExtra);
        listAd.setCodeId(codeId);
        listAd.setExtraParams(extraParams);
        listAd.setGroupId(groupId);
        listAd.setCategory(category);
        listAd.setWidth(adWidth);
        // Height 0 is passed as is.
        listAd.setHeight(0);
        listAd.setLuckState(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        listAd.setAdType(2);
        // The ad is registered before the optional load and the prepare call. The load happens
        // here only when visible; otherwise loadNewsIfNeeded loads it on resume.
        AdManager.getInstance().register(2, listAd, params == null ? null : params.mAdListener);
        if (visible && !AdUtils.isAdDisabled(category)) {
            AdManager.getInstance().load(listAd, 0);
        }
        AdManager.getInstance().prepare(2, listAd, params == null ? null : params.mAdListener);
        //try to init interstitial ad
        loadInterstitialAd();
    }

    /**
     * loading interstitial ad
     */
    private void loadInterstitialAd() {
        // Without a code id there is no interstitial, and newsAd stays null.
        if (params == null || TextUtils.isEmpty(params.mNewsInterstitialAdCodeId)) {
            LG.d("DPNewsOneTabFragment", "mNewsInterstitialAdCodeId is null");
            return;
        }
        newsAd = NewsAd.create(params.mScene);
        newsAd.setCodeId(params.mNewsInterstitialAdCodeId);
        newsAd.setExtraParams(extraParams);
        newsAd.setGroupId(params.hashCode());
        newsAd.setCategory(category);
        newsAd.setLuckState(!params.mDisableLuckView && LuckInfo.sCallback != null, HostConfig.getInstance().isLuckVisible());
        newsAd.setAdType(1);
        AdManager.getInstance().register(7, newsAd, params.mAdListener);
        if (visible && !AdUtils.isAdDisabled(category)) {
            AdManager.getInstance().load(newsAd, 0);
        }
        // The preloader entry is removed in unregisterEvents when tabMode is 2.
        AdPreloader.getInstance().add(newsAd);

    }

    /**
     * 隐藏加载 View
     */
    private void hideLoading() {
        // Assumes initViews has run, since loadingView is set only there.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 增加 header items,banner,贴片
     */
    private List appendHeaderItems(List items) {
        // Only the first page of an empty adapter gets a header. The list passed in is changed and
        // returned. A banner takes priority over the host stick view, which is added only if
        // AppConfig enables it and the host returns a non-null view.
        if (newsAdapter.getItemCount() > 0) {
            return items;
        }
        if ("__all__".equals(category)) {
            if (hasBanner()) {
                if (bannerItem == null) {
                    bannerItem = new BannerListItem(new ArrayList<>(bannerList));
                }
                items.add(0, bannerItem);
            } else if (AppConfig.getInstance().isStickViewEnabled()) {
                if (params.mListener != null) {
                    View stickView = params.mListener.onDPStickView(getActivity(), recyclerView);
                    if (stickView != null) {
                        items.add(0, new HeaderViewItem(stickView));
                    }
                }

            }
        }
        return items;
    }


    public void unregisterEvents() {
        // Passes newsAd even when no interstitial was created.
        AdPreloader.getInstance().remove(newsAd);
    }

    void setFilterCallback(FilterCallback filterCallback) {
        // Set by the enclosing tab container; it decides interstitial visibility for tabMode 1.
        this.filterCallback = filterCallback;
    }

    @SuppressLint("ResourceAsColor")
    private void showUpdateToast(List list) {
        if (list == null) {
            showErrorToast();
            return;
        }
        if (list.isEmpty()) {
            showNoUpdateToast();
        }
        // Recommend mode 1 selects the recommendation wording. The list size fills the count in
        // the format string, so 12 items show 12.
        int mode = AppConfig.getInstance().getRecommendMode();
        errorToastButton.setText(String.format(getResources().getString(mode == 1 ? R.string.ttdp_news_update_toast_text_for_recommendation : R.string.ttdp_news_update_toast_text), list.size()));
        // XL font lets the toast wrap its text; otherwise it uses the update toast's fixed width
        // and height. The sibling toast methods do the same with their own widths.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        // Text and background colours are colour strings from AppConfig, parsed each time the
        // toast is shown.
        errorToastButton.setTextColor(Color.parseColor(AppConfig.getInstance().getToastTextColor()));

        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(AppConfig.getInstance().getToastBgColor()));
        }
        setToastVisible(true);
    }

    @SuppressLint("ResourceAsColor")
    private void showErrorToast() {
        // Uses the error colour pair from AppConfig, not the normal toast colours.
        errorToastButton.setText(getResources().getString(R.string.ttdp_news_error_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_error_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastButton.setTextColor(Color.parseColor(AppConfig.getInstance().getErrorToastTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(AppConfig.getInstance().getErrorToastBgColor()));
        }
        setToastVisible(true);
    }

    @SuppressLint("ResourceAsColor")
    private void showNoUpdateToast() {
        // Shares the normal toast colours with the update toast but has its own width.
        errorToastButton.setText(getResources().getString(R.string.ttdp_news_no_update_toast_text));
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            errorToastButton.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.ttdp_news_no_update_toast_width), (int) getResources().getDimension(R.dimen.ttdp_news_toast_height)));
        }
        errorToastButton.setTextColor(Color.parseColor(AppConfig.getInstance().getToastTextColor()));
        if (toastBackground != null) {
            toastBackground.setColor(Color.parseColor(AppConfig.getInstance().getToastBgColor()));
        }
        setToastVisible(true);

    }

    private void updateErrorView() {
        // Skipped before the adapter exists or once the activity is finishing.
        if (newsAdapter == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // An empty list while online shows the no-data text. Otherwise it shows the no-network
        // text. Visibility is set elsewhere.
        if (newsAdapter.getItemCount() == 0 && NetworkUtils.isActive(getContext())) {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_data));
            errorView.setNoDataMode(true);
        } else {
            errorView.setTipText(getResources().getString(R.string.ttdp_news_no_network_tip));
            errorView.setNoDataMode(false);
        }
    }

    private void stopRefreshing() {
        // Ends both the refresh and the load-more indicators, whichever one started the request.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    private void hideToastDelayed() {
        // Each call posts its own hide. onDetach's removeCallbacksAndMessages drops any hides
        // still pending.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setToastVisible(false);
            }
        }, 1500);
    }

    private void setToastVisible(boolean visible) {
        // When the refresh animation is off, the toast layout always stays hidden.
        if (params != null && !params.mShowRefreshAnim) {
            errorToastLayout.setVisibility(View.GONE);
            return;
        }
        errorToastLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void filterNewsByListener(List list) {
        // Runs only with a host listener and the filter enabled in AppConfig. Exempt items are not
        // sent.
        if (params.mListener == null) {
            return;
        }
        if (!AppConfig.getInstance().isNewsFilterEnabled()) {
            return;
        }
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof NewsItem) {
                NewsItem newsItem = (NewsItem) item;
                if (!newsItem.isFilterExempt()) {
                    // Each item is described to the host by group id, source, title and category.
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", newsItem.getGroupId());
                    map.put("source", newsItem.getSource());
                    map.put("title", newsItem.getTitle());
                    map.put("category_name", category);
                    maps.add(map);
                }
            }
        }
        ThreadPool.getInstance().execute(new ThreadTask() {
            @Override
            public void run() {
                // The host filter is called on a pool thread. Only a non-empty id list is posted
                // back to the main thread for removal.
                List<Long> filteredIds = params.mListener.onDPNewsFilter(maps);
                if (filteredIds == null || filteredIds.isEmpty()) {
                    return;
                }
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        removeFilteredItems(filteredIds);
                    }
                });
            }
        });
    }

    private void removeFilteredItems(@NonNull List<Long> filteredIds) {
        // For each id, the first row with that group id is removed and logged as filtered. The
        // break leaves the inner loop right after removal, so one id removes at most one row.
        List<Object> items = newsAdapter.getDataList();
        for (Long aLong : filteredIds) {
            for (Object item : items) {
                if (item instanceof NewsItem) {
                    NewsItem newsItem = (NewsItem) item;
                    if (newsItem.getGroupId() == aLong) {
                        newsAdapter.removeItem(item);
                        clickLogger.logFilter(newsItem.getGroupId(), params.mScene);
                        break;
                    }
                }
            }
        }
    }
}
