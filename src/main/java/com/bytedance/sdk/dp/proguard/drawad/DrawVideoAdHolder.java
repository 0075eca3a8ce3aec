/*
 * Binds one draw-feed video ad: it obtains a NativeAd for the slot, fills the small card, big card
 * and over layout from it, then either plays the ad's custom video in DPPlayerView (when
 * canUseSdkPlayer passes) or puts the ad's own view into adFrame and follows that ad's video
 * callbacks. initView must run before bindView, because bindView, bindData and the card helpers
 * use the views it finds. Selection and visibility callbacks (onSelected, onUnselected, onResume,
 * onPause) start, pause, suspend and resume playback, and onRecycled releases the player and
 * destroys the ad. Playback progress drives a one-shot, three-stage card reveal for videos of at
 * least 12000. Every play start, pause, continue, complete and error goes to AdEventReporter, the
 * slot's IDPAdListener, drawListener's state listener and a LuckInfo listener chosen by sceneType.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.PlayerListener;
import com.bytedance.sdk.dp.proguard.bo.AdFrameVisibilityEvent;
import com.bytedance.sdk.dp.proguard.bs.ImageLoader;
import com.bytedance.sdk.dp.proguard.bs.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdEventReporter;
import unnamed.AdManager;
import unnamed.AdParamsUtils;
import unnamed.AdSlotInfo;
import unnamed.BusCenter;
import unnamed.BusEvent;
import unnamed.BusListener;
import unnamed.NativeAd;
import unnamed.SdkSettings;

/**
 * Draw 详情视频广告 ViewHolder，支持 Native 和 SDK 播放器
 */
public class DrawVideoAdHolder extends BaseDrawHolder<DrawFeedItem> {
    private ImageView playIcon;
    private ImageView coverImage;

    private DPPlayerView playerView;
    private FrameLayout adFrame;
    private DPDrawAdCommLayout commLayout;
    /**
     * Both card containers are found in initView; their buttons, titles and icons are looked up
     * again in bindSmallCardViews and bindBigCardViews on each bindData.
     */
    private ViewGroup smallCardLayout;
    private ViewGroup bigCardLayout;
    private ImageView overIconView;
    private TextView overTitleView;
    private TextView overDescView;
    /**
     * Made visible by updateSkipState after completion; its click listener, set in bindBigCard, is
     * the single replay path, and both countdownListener.onReplay and a tap on a finished adFrame
     * go through it.
     */
    private FrameLayout overLayout;
    private Button overButton;
    /**
     * smallCardButton, btnLayout and smallCardSourceLayout are assigned in bindSmallCardViews, so
     * they stay null until the first bindData gets an ad; hideCards checks them for null.
     */
    private Button smallCardButton;
    private Button bigCardButton;
    private RelativeLayout btnLayout;
    private LinearLayout smallCardSourceLayout;
    /**
     * The parent that hideEmptyView detached emptyView from, kept so restoreEmptyView can put the
     * same view back into it.
     */
    private ViewGroup parentGroup;
    /**
     * Taken from commLayout in loadAvatar; bindAdActions adds it to the creative views only when
     * SdkSettings.isAvatarClickable() is true.
     */
    private DPCircleImage avatarView;

    /**
     * Runs the countdown after completion (started in updateSkipState); pausePlayer pauses it,
     * resumeIfNeeded resumes it, pausePlayback stops it and onRecycled releases it.
     */
    private final CountdownHelper controlHelper = new CountdownHelper();

    private DrawFeedItem dataItem;
    /**
     * Slot description passed to AdManager.obtainAd, used as the key for getAdListener and as the
     * argument of every AdEventReporter call.
     */
    private AdSlotInfo dataModel;
    /**
     * Cached ad: bindData reuses it when non-null, and only onRecycled destroys and clears it, so
     * a rebind without recycling keeps the same ad.
     */
    private NativeAd adModel;
    private DrawCallbacks.DrawListener drawListener;
    private DPWidgetDrawParams drawParams;
    /**
     * Set by the visibility callbacks onResume, onPause, onSelected and onUnselected; it gates
     * autoplay in startPlayback.
     */
    private boolean visibleToUser = false;
    private int position;
    /**
     * Highest progress seen (onProgress only raises it), set to the full duration on completion;
     * it is the position given to the custom video's pause, continue, error and break reports.
     */
    private long lastProgress;
    /**
     * Whether a pause has been reported and not yet followed by a continue; it stops duplicate
     * pause reports and lets the native onVideoContinue choose between continue and start.
     */
    private boolean isPaused;
    /**
     * Latest progress, unlike lastProgress it can go down; it is the position sent with
     * notifyPlayPause on the SDK path.
     */
    private long playPosition;
    /**
     * Counts completions and replay callbacks on the native path; reaching 2 in onVideoComplete
     * hides the cards and the common layout.
     */
    private int replayCount;
    /**
     * hintShown, smallHintShown and endCardShown each gate one stage of onProgressUpdate so it
     * fires once per playback; resetFlags clears all three before a replay or a new bind.
     */
    private boolean hintShown;
    private boolean smallHintShown;
    private boolean endCardShown;
    /**
     * Set when the user closes the big card; it blocks the 12000 stage from reopening it until
     * bindView or the over layout replay clears it.
     */
    private boolean bigCardClosed;
    private View adView;
    private View emptyView;
    /**
     * Set only by playVideo and cleared by pausePlayback and pausePlayer; onStart pauses the
     * player again when it is false.
     */
    private boolean userStarted;
    /**
     * Set by pausePlayback so that an onInfo -41 callback does not report a continue after a
     * deliberate pause.
     */
    private boolean pausedByUser;
    private boolean adCompleted;
    /**
     * True from onStart until pausePlayback; onError uses it to choose between reportError with
     * lastProgress and reportStartError.
     */
    private boolean progressTracking;
    /**
     * Set in onPrepared and onStart and cleared on each bind; taps on adFrame do nothing until it
     * is true, and onRecycled sends a break report only when it is true.
     */
    private volatile boolean playerReady;
    /**
     * Set by pausePlayer and consumed by resumeIfNeeded, so only a suspend made through onPause
     * leads to an automatic restart.
     */
    private volatile boolean resumePending;
    private boolean videoReady;
    /**
     * Both animations are created lazily on first use and the same instances are reused for every
     * start.
     */
    private Animation scaleAnimation;
    private Animation fadeInAnimation;
    /**
     * Passed to DrawLayoutHelper.getBottomOffset and used in each callback to pick
     * LuckInfo.sGridAdListener or LuckInfo.sDrawAdListener.
     */
    private int sceneType;
    /**
     * Relays the countdown's two callbacks: one clicks the over layout, the other calls
     * drawListener.onFinish(true).
     */
    private final CountdownHelper.Listener countdownListener = new CountdownHelper.Listener() {

        @Override
        public void onReplay() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        @Override
        public void onNext() {
            if (drawListener != null) {
                drawListener.onFinish(true);
            }
        }
    };

    /**
     * Receives DPPlayerView callbacks on the SDK-player path; each callback updates the playback
     * flags, reports to the ad's custom video tracker and then notifies the slot, state and
     * LuckInfo listeners.
     */
    private PlayerListener videoListener = new PlayerListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onPrepared() {
            // Lets adFrame taps work as soon as the video is prepared, before any start.
            playerReady = true;
        }

        @Override
        public void onStart() {
            if (drawListener != null) {
                drawListener.onVideoStart();
            }
            // drawListener.onVideoStart has already been called, but a start that playVideo did
            // not request, or that follows pausePlayback or pausePlayer, is paused right away and
            // nothing else is reported.
            if (!userStarted) {
                playerView.pause();
                return;
            }
            if (adModel != null && adModel.getCustomVideo() != null) {
                adModel.getCustomVideo().reportStart();
                if (drawListener != null) {
                    drawListener.onItemPlay(dataItem);
                }
                notifyPlayStart(adModel.getVideoDuration());
            }
            // A real start clears the pause and completion state, so later onInfo and onError
            // callbacks are read as happening mid-playback.
            isPaused = false;
            pausedByUser = false;
            adCompleted = false;
            playerReady = true;
            progressTracking = true;
            if (drawListener != null && drawListener.getStateListener() != null) {
                drawListener.getStateListener().onPlayStart();
            }
            // scene types 1 and 11 report through the grid listener
            IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
            if (adListener != null) {
                adListener.onDPAdPlayStart(null);
            }
        }

        @Override
        public void onComplete() {
            isPaused = false;
            updateSkipState();
            // Cards are hidden at the end only when the over layout is enabled, so it is not
            // covered by the end card.
            if (SdkSettings.getInstance().isAdOverLayoutEnabled()) {
                hideCards();
            }
            if (adModel != null) {
                // The full duration becomes the last position, so any later report carries the end
                // of the video.
                lastProgress = adModel.getVideoDuration();
                if (adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportComplete();
                    notifyPlayComplete(adModel.getVideoDuration());
                }
            }
            if (drawListener != null && drawListener.getStateListener() != null) {
                drawListener.getStateListener().onPlayComplete();
            }
            IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
            if (adListener != null) {
                adListener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onProgress(long progress) {
            if (adModel != null) {
                onProgressUpdate(progress, adModel.getVideoDuration());
            }
            // Keeps the maximum: if progress goes from 8000 back to 3000, lastProgress stays 8000
            // while playPosition becomes 3000.
            if (lastProgress < progress) {
                lastProgress = progress;
            }
            playPosition = progress;
        }

        @Override
        public void onError(int what, String extra, Throwable error) {
            if (adModel != null && !TextUtils.isEmpty(adModel.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                // The cover is shown as a fallback, requested at half of the screen's width and
                // height.
                ImageRequest options = ImageLoader.with(InnerManager.getContext()).load(adModel.getCoverUrl());
                options.centerCrop();
                options.resize(UIUtils.roundPx(UIUtils.getScreenWidth(InnerManager.getContext()) / 2.0F), UIUtils.roundPx(UIUtils.getScreenHeight(InnerManager.getContext()) / 2.0F));
                options.into(coverImage);
            }
            if (adModel != null && adModel.getCustomVideo() != null) {
                if (progressTracking) {
                    adModel.getCustomVideo().reportError(lastProgress, what, what);
                } else {
                    adModel.getCustomVideo().reportStartError(what, what);
                }
            }
            if (drawListener != null && drawListener.getStateListener() != null) {
                drawListener.getStateListener().onPlayError();
            }
            IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
            if (adListener != null) {
                adListener.onDPAdPlayPause(null);
            }
        }

        @Override
        public void onInfo(int extra1, int extra2) {
            // Only the values -42 and -41 are handled. -42 reports a pause unless the ad has
            // completed. -41 reports a continue only when a pause was recorded and it was not made
            // by pausePlayback. isPaused is cleared there only when a custom video exists.
            if (extra1 == -42 && !adCompleted) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportPause(lastProgress);
                    notifyPlayPause(playPosition, adModel.getVideoDuration());
                }
                isPaused = true;
                if (drawListener != null && drawListener.getStateListener() != null) {
                    drawListener.getStateListener().onPlayPause();
                }
                IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            } else if (extra1 == -41 && isPaused && !pausedByUser) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportContinue(lastProgress);
                    notifyPlayContinue();
                    isPaused = false;
                }
                if (drawListener != null && drawListener.getStateListener() != null) {
                    drawListener.getStateListener().onPlayContinue();
                }
                IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayContinue(null);
                }
            }
        }
    };
    /**
     * Listens on the global bus; an AdFrameVisibilityEvent for this holder's position switches
     * adFrame between INVISIBLE and VISIBLE, other events are ignored and any exception is
     * swallowed.
     */
    private BusListener commonListener = new BusListener() {
        @Override
        public void onEvent(BusEvent event) {
            try {
                if (event instanceof AdFrameVisibilityEvent) {
                    AdFrameVisibilityEvent adEvent = (AdFrameVisibilityEvent) event;
                    if (position != adEvent.getPosition()) {
                        return;
                    }
                    adFrame.setVisibility(adEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                }
            } catch (Throwable ignored) {
            }
        }
    };

    /**
     * Stores only the configuration; views and the ad are set later by initView and bindData.
     */
    DrawVideoAdHolder(final int sceneType, final AdSlotInfo dataModel, final DrawCallbacks.DrawListener drawListener, final DPWidgetDrawParams drawParams) {
        this.sceneType = sceneType;
        this.dataModel = dataModel;
        this.drawListener = drawListener;
        this.drawParams = drawParams;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    @Override
    protected void initView(DrawFeedItem data, int pos, @NonNull View parent) {
        this.dataItem = data;
        this.position = pos;
        replayCount = 0;
        lastProgress = 0;
        userStarted = false;
        playerReady = false;
        this.playIcon = parent.findViewById(R.id.ttdp_draw_item_video_ad_play);
        this.coverImage = parent.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        this.playerView = parent.findViewById(R.id.ttdp_draw_item_ad_player);
        this.adFrame = parent.findViewById(R.id.ttdp_draw_item_ad_frame);
        this.commLayout = parent.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        this.smallCardLayout = parent.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        this.bigCardLayout = parent.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        this.overLayout = parent.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    protected void onRecycled() {
        isPaused = false;
        replayCount = 0;
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        controlHelper.release();
        BusCenter.getInstance().unregister(commonListener);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCards();
        if (playerReady && !adCompleted && canUseSdkPlayer(adModel) && adModel != null && adModel.getCustomVideo() != null) {
            adModel.getCustomVideo().reportBreak(lastProgress);
        }
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (adModel != null) {
            adModel.destroy();
            adModel = null;
        }
        if (commLayout != null) {
            commLayout.showPaused();
        }
    }

    @Override
    protected void bindView(boolean reset, DrawFeedItem data, int pos, @NonNull View view) {
        // When reset is requested, the player gets its reset() call before any state is reset.
        if (reset) {
            playerView.reset();
        }
        this.dataItem = data;
        this.position = pos;
        replayCount = 0;
        lastProgress = 0;
        userStarted = false;
        playerReady = false;
        bigCardClosed = false;
        resetFlags();
        updateLayoutMargins();
        commLayout.setClickDrawListener(drawListener);
        bindData(pos);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = true;
        resumeIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
        pausePlayer();
    }

    @Override
    public void bindActivity(Activity activity, NativeAd.ActivityCallback callback) {
        if (adModel != null) {
            adModel.bindActivity(activity, callback);
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        visibleToUser = true;
        if (canUseSdkPlayer(adModel)) {
            playVideo();
        } else {
            if (adCompleted) {
                resetCommLayout();
                if (adModel != null) {
                    showCardsFor(adModel);
                }
                showNativeAd(adModel, position);
                adCompleted = false;
            }
            restoreEmptyView();
        }
    }

    @Override
    public void onUnselected() {
        super.onUnselected();
        visibleToUser = false;
        if (!canUseSdkPlayer(adModel)) {
            hideEmptyView();
        } else {
            pausePlayback();
        }
    }

    /**
     * userStarted must be set before start(); otherwise onStart would pause the player again at
     * once.
     */
    public void playVideo() {
        userStarted = true;
        adCompleted = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        resetCommLayout();
        if (adModel != null) {
            showCardsFor(adModel);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    /**
     * Consumes the flag left by pausePlayer. The countdown is resumed on the SDK path even when no
     * restart happens.
     */
    public void resumeIfNeeded() {
        if (resumePending && playerView != null) {
            resumePending = false;
            // Restarts only when controlHelper.isRunning() is false, the SDK player is in use, and
            // the ad is not completed. resumePending is cleared either way.
            if (!controlHelper.isRunning() && canUseSdkPlayer(adModel) && !adCompleted) {
                playVideo();
            }
        }
        if (canUseSdkPlayer(adModel)) {
            controlHelper.resume();
        }
    }

    /**
     * On the SDK path a pause is reported only when none is pending and the ad has not completed,
     * so repeated calls report one pause. isPaused is then set so a later continue can be matched
     * to it.
     */
    public void pausePlayback() {
        userStarted = false;
        pausedByUser = true;
        progressTracking = false;
        playerView.pause();
        controlHelper.stop();
        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        btnLayout.clearAnimation();
        bigCardLayout.clearAnimation();
        overLayout.setVisibility(View.GONE);
        if (canUseSdkPlayer(adModel)) {
            resetFlags();
            hideCards();
            if (adModel != null && adModel.getCustomVideo() != null && !isPaused && !adCompleted) {
                adModel.getCustomVideo().reportPause(lastProgress);
                notifyPlayPause(playPosition, adModel.getVideoDuration());
            }
        }
        if (!adCompleted) {
            isPaused = true;
        }
    }

    /**
     * Unlike pausePlayback it reports nothing and leaves isPaused alone; the player is suspended
     * only when it is actually playing.
     */
    public void pausePlayer() {
        controlHelper.pause();
        userStarted = false;
        resumePending = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.suspend();
            playIcon.clearAnimation();
        }
    }

    /**
     * When obtainAd returns null the method returns and the views keep their previous content.
     * Order matters: the card view helpers assign the button and layout fields that startPlayback
     * and bindAdActions (through showCardsFor) use.
     */
    private void bindData(int position) {
        NativeAd ad = adModel;
        if (ad == null) {
            ad = AdManager.getInstance().obtainAd(dataModel);
            if (ad == null) {
                return;
            }
        }
        adModel = ad;
        loadAvatar(ad);
        bindSmallCardViews(ad);
        bindSmallCard(ad);
        bindBigCardViews(ad);
        bindBigCard(ad, position);
        startPlayback(false, ad, position);
        bindAdActions(ad, position);
    }

    private void bindSmallCard(@NonNull NativeAd ad) {
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source)).setText("@" + ad.getTitle());
        TextView adDescTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView adLogoImg = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        adDescTv.setText(ad.getDescription());
        adLogoImg.setImageBitmap(ad.getLogo());
        smallCardLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Assigns the small-card fields later used by onProgressUpdate, showCardsFor, hideCards and
     * pausePlayback, and loads the icon center-cropped at 30dp square.
     */
    private void bindSmallCardViews(@NonNull NativeAd ad) {
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        smallCardSourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView adIconIv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(ad.getButtonText());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        ImageRequest options = ImageLoader.with(adIconIv.getContext()).load(ad.getIconUrl());
        options.centerCrop();
        options.resize(UIUtils.dp2px(30.0F), UIUtils.dp2px(30.0F));
        options.into(adIconIv);
    }

    /**
     * The close button's touch area is widened by 10dp. Closing sets bigCardClosed and switches
     * back to the small card's button and source line with the marquee shown.
     */
    private void bindBigCardViews(@NonNull NativeAd ad) {
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        ImageView adIconIv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView bigCardCloseIv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest options = ImageLoader.with(adIconIv.getContext()).load(ad.getIconUrl());
        options.centerCrop();
        options.resize(UIUtils.dp2px(30.0F), UIUtils.dp2px(30.0F));
        options.into(adIconIv);
        UIUtils.expandTouchArea(bigCardCloseIv, UIUtils.dp2px(10.0F));
        bigCardCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bigCardClosed = true;
                btnLayout.setVisibility(View.VISIBLE);
                smallCardSourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(ad.getButtonText());
    }

    /**
     * Whole card containers are registered as clickable views, and buttons, over-layout parts and,
     * if allowed, the avatar as creative views. Both kinds of click report the same click event
     * and onDPAdClicked.
     */
    private void bindAdActions(NativeAd ad, int position) {
        if (ad == null) {
            return;
        }
        showCardsFor(ad);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(smallCardLayout);
        clickableViews.add(bigCardLayout);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(smallCardButton);
        creativeViews.add(bigCardButton);
        creativeViews.add(overButton);
        creativeViews.add(overIconView);
        creativeViews.add(overTitleView);
        creativeViews.add(overDescView);
        if (avatarView != null && SdkSettings.getInstance().isAvatarClickable()) {
            creativeViews.add(avatarView);
        }
        ad.registerViewForInteraction(adFrame, clickableViews, creativeViews, new NativeAd.InteractionListener() {
            @Override
            public void onAdShow(NativeAd nativeAd) {
                AdEventReporter.getInstance().reportShow(dataModel);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdShow(buildAdParams());
                }
            }

            @Override
            public void onAdClicked(View view, NativeAd nativeAd) {
                AdEventReporter.getInstance().reportClick(dataModel);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onCreativeClicked(View view, NativeAd nativeAd) {
                AdEventReporter.getInstance().reportClick(dataModel);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdClicked(buildAdParams());
                }
            }
        });
    }

    /**
     * Looks up the per-slot listener by slot key; returns null when the listener map, dataModel or
     * the entry is missing, and every caller checks for that.
     */
    private IDPAdListener getAdListener() {
        if (AdManager.getInstance().adListeners != null && dataModel != null) {
            return AdManager.getInstance().adListeners.get(dataModel.getSlotKey());
        }
        return null;
    }

    /**
     * The avatar and the music image both show the ad icon at 30dp square, each with its own
     * placeholder.
     */
    private void loadAvatar(@NonNull NativeAd ad) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest options = ImageLoader.with(InnerManager.getContext()).load(ad.getIconUrl());
            options.placeholder(R.drawable.ttdp_head);
            options.centerCrop();
            options.resize(UIUtils.dp2px(30.0F), UIUtils.dp2px(30.0F));
            options.into(avatarView);
        }
        loadMusicAvatar(ad);
    }

    /**
     * Called again on every switch between the playing and paused layouts, so the music image
     * keeps the ad icon.
     */
    private void loadMusicAvatar(NativeAd ad) {
        if (commLayout.getMusicImgView() != null) {
            ImageRequest options = ImageLoader.with(InnerManager.getContext()).load(ad.getIconUrl());
            options.placeholder(R.drawable.ttdp_music_avatar_default);
            options.centerCrop();
            options.resize(UIUtils.dp2px(30.0F), UIUtils.dp2px(30.0F));
            options.into(commLayout.getMusicImgView());
        }
    }

    /**
     * The click listener keeps the ad and position from this bind. A replay reopens the big card
     * by clearing bigCardClosed, resets the stage flags, re-shows the cards and restarts through
     * startPlayback with same=true.
     */
    private void bindBigCard(@NonNull NativeAd ad, int position) {
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bigCardClosed = false;
                overLayout.setVisibility(View.GONE);
                hideCards();
                resetFlags();
                showCardsFor(ad);
                startPlayback(true, ad, position);
            }
        });
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        overButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overIconView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overTitleView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overDescView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageRequest options = ImageLoader.with(overIconView.getContext()).load(ad.getIconUrl());
        options.centerCrop();
        options.resize(UIUtils.dp2px(30.0F), UIUtils.dp2px(30.0F));
        options.into(overIconView);
        overButton.setText(ad.getButtonText());
    }

    /**
     * Clearing these lets onProgressUpdate show each stage again on the next playback.
     */
    private void resetFlags() {
        endCardShown = false;
        smallHintShown = false;
        hintShown = false;
    }

    /**
     * On the SDK path the player is rebound to the ad's URL on every call; the native path instead
     * inserts the ad's own view.
     */
    private void startPlayback(boolean same, NativeAd ad, int position) {
        if (ad == null) {
            return;
        }
        if (canUseSdkPlayer(ad)) {
            playerView.setVisibility(View.VISIBLE);
            // same=true comes only from the replay path, where the player gets its stop() call before
            // being rebound.
            if (same) {
                playerView.stop();
                playerView.setLooping(false);
            }
            bindPlayer(ad);
            // Autoplay happens only for the holder at drawListener.getCurrentPosition() and only
            // while visible to the user.
            if (drawListener.getCurrentPosition() == position && visibleToUser) {
                playVideo();
            }
        } else {
            showNativeAd(ad, position);
        }
    }

    /**
     * Any earlier child of adFrame is removed before the ad view is added, so repeated calls leave
     * one ad view.
     */
    private void showNativeAd(NativeAd ad, int position) {
        if (ad == null) {
            return;
        }
        // The bus listener is registered only on the native path and is removed in onRecycled.
        BusCenter.getInstance().register(commonListener);
        bindPlayerCallbacks(ad, position);
        adView = ad.getAdView();
        if (adView != null) {
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    /**
     * Native-path callbacks. Slot-listener reports for start, complete and continue are limited to
     * the current position, while the state and LuckInfo listeners are notified for every
     * position.
     */
    private void bindPlayerCallbacks(NativeAd ad, int position) {
        if (ad == null) {
            return;
        }
        ad.setVideoListener(new NativeAd.VideoListener() {
            @Override
            public void onVideoError(int errorCode, int extra) {
                if (drawListener != null && drawListener.getStateListener() != null) {
                    drawListener.getStateListener().onPlayError();
                }
                IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoStart(NativeAd nativeAd) {
                videoReady = true;
                resetCommLayout();
                // A start is reported only for the position at drawListener.getCurrentPosition(),
                // but drawListener.onItemPlay(dataItem) is called for every position.
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    notifyPlayStart(nativeAd.getVideoDuration());
                }
                if (drawListener != null) {
                    drawListener.onItemPlay(dataItem);
                }
                if (drawListener != null && drawListener.getStateListener() != null) {
                    drawListener.getStateListener().onPlayStart();
                }
                IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onVideoPause(NativeAd nativeAd, long current, long duration) {
                isPaused = true;
                if (commLayout != null) {
                    commLayout.showPaused();
                    loadMusicAvatar(nativeAd);
                }
                if (!adCompleted) {
                    notifyPlayPause(current, duration);
                } else {
                    isPaused = false;
                }
                if (drawListener != null && drawListener.getStateListener() != null) {
                    drawListener.getStateListener().onPlayPause();
                }
                IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onVideoComplete(NativeAd nativeAd, long duration) {
                adCompleted = true;
                // after the second completion the cards and the common layout are hidden
                if (++replayCount >= 2) {
                    replayCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    notifyPlayComplete(duration);
                }
                if (drawListener != null && drawListener.getStateListener() != null) {
                    drawListener.getStateListener().onPlayComplete();
                }
                IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onVideoContinue(NativeAd nativeAd) {
                resetCommLayout();
                if (adModel != null) {
                    showCardsFor(adModel);
                }
                if (drawListener != null && drawListener.getCurrentPosition() == position) {
                    if (isPaused) {
                        notifyPlayContinue();
                        isPaused = false;
                    } else {
                        notifyPlayStart(nativeAd.getVideoDuration());
                    }
                }
                if (drawListener != null && drawListener.getStateListener() != null) {
                    drawListener.getStateListener().onPlayContinue();
                }
                IDPAdListener adListener = sceneType != 1 && sceneType != 11 ? LuckInfo.sDrawAdListener : LuckInfo.sGridAdListener;
                if (adListener != null) {
                    adListener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onProgressChanged(long current, long duration) {
                onProgressUpdate(current, duration);
            }

            @Override
            public void onVideoLoad(NativeAd nativeAd) {
            }
        });
        // On the native path a replay clears the pause and completion state and reports a new
        // start; on the SDK path only the cards and stage flags are reset.
        ad.setReplayListener(new NativeAd.ReplayListener() {
            @Override
            public void onReplay() {
                replayCount++;
                hideCards();
                resetFlags();
                if (adModel != null) {
                    showCardsFor(adModel);
                }
                if (!canUseSdkPlayer(adModel)) {
                    isPaused = false;
                    adCompleted = false;
                    notifyPlayStart(ad.getVideoDuration());
                }
            }

            @Override
            public void onReplayCancel() {
            }
        });
    }

    /**
     * Checks run in order and each failure logs its reason: a non-null ad, a custom video, a
     * non-empty video URL, then the SdkSettings switch. It is re-evaluated on each call, so the
     * path can change if the setting changes between calls.
     */
    private boolean canUseSdkPlayer(NativeAd ad) {
        if (ad == null) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, ad is null");
            return false;
        }
        if (ad.getCustomVideo() == null) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(ad.getCustomVideo().getVideoUrl())) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!SdkSettings.getInstance().isUseSdkPlayer()) {
            LG.d("DrawHolderAdNative", "ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        LG.d("DrawHolderAdNative", "ad support tt sdk player");
        return true;
    }

    /**
     * The tap handler does nothing until playerReady; after the tap it sets the play icon and
     * layouts to match the player's new state.
     */
    private void bindPlayer(NativeAd ad) {
        if (ad == null) {
            return;
        }
        adFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!playerReady) {
                    return;
                }
                // Once completed, and when playerView.isPlaying() is false, a tap replays through
                // the over layout's click handler and returns early.
                if (adCompleted && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlay();
                }
                playIcon.clearAnimation();
                // The play icon and paused-state layout show only when playerView.isPlaying() is
                // false after the tap.
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    resetCommLayout();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnimation());
                    commLayout.showPaused();
                    loadMusicAvatar(ad);
                }
            }
        });
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        playerView.setVideoUrl(ad.getCustomVideo().getVideoUrl(), "");
    }

    /**
     * Videos shorter than 12000 skip all stages. For a 20000 video, progress 5200 fades in the
     * button row with the default background, 7100 fades the button to blue, and 12500 opens the
     * big card in place of the small card's button and source line. A jump from 4000 to 8000 skips
     * the first stage.
     */
    private void onProgressUpdate(long progress, long duration) {
        if (duration < 12000) {
            return;
        }
        if (progress >= 5000 && progress < 7000) {
            if (hintShown) {
                return;
            }
            hintShown = true;
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getFadeInAnimation());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (progress >= 7000 && progress < 12000) {
            if (smallHintShown) {
                return;
            }
            smallHintShown = true;
            smallCardButton.startAnimation(getFadeInAnimation());
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (progress >= 12000 && !bigCardClosed) {
            if (endCardShown) {
                return;
            }
            endCardShown = true;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            smallCardSourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    /**
     * Short videos (under 12000) never reach the progress stages, so their blue button is shown at
     * once; longer videos show only the source line until progress reaches 5000.
     */
    private void showCardsFor(NativeAd ad) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (ad.getVideoDuration() < 12000) {
            btnLayout.setVisibility(View.VISIBLE);
            smallCardSourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            smallCardSourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns an empty map when dataModel or adModel is null. Media extras are added after
     * fillAdParams, so an extra with the same key replaces the filled value.
     */
    private Map<String, Object> buildAdParams() {
        Map<String, Object> params = new HashMap<>();
        if (dataModel != null && adModel != null) {
            AdParamsUtils.fillAdParams(params, dataModel, adModel, null);
            Map<String, Object> custom = adModel.getMediaExtra();
            if (custom != null) {
                params.putAll(custom);
            }
        }
        return params;
    }

    /**
     * Shrinks from 1.5x to normal size around the view's center in 150 and keeps the final state.
     */
    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5F, 1F, 1.5F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * Fades from transparent to opaque over 500; one instance is shared by the button row, the
     * button and the big card.
     */
    private Animation getFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0F, 1F);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    /**
     * Every notify helper first reports to AdEventReporter and then, when the slot has a listener,
     * sends the common ad params plus the duration and, for pauses, the position.
     */
    private void notifyPlayStart(long videoDuration) {
        AdEventReporter.getInstance().reportPlayStart(dataModel);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> params = buildAdParams();
            AdParamsUtils.putDuration(videoDuration, params);
            adListener.onDPAdPlayStart(params);
        }
    }

    private void notifyPlayPause(long position, long videoDuration) {
        AdEventReporter.getInstance().reportPlayPause(dataModel);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> params = buildAdParams();
            AdParamsUtils.putDuration(videoDuration, params);
            AdParamsUtils.putPosition(position, params);
            adListener.onDPAdPlayPause(params);
        }
    }

    private void notifyPlayContinue() {
        AdEventReporter.getInstance().reportPlayContinue(dataModel);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayContinue(buildAdParams());
        }
    }

    private void notifyPlayComplete(long videoDuration) {
        AdEventReporter.getInstance().reportPlayComplete(dataModel);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            Map<String, Object> params = buildAdParams();
            AdParamsUtils.putDuration(videoDuration, params);
            adListener.onDPAdPlayComplete(params);
        }
    }

    /**
     * Null-safe because it can run from onRecycled or onComplete before bindSmallCardViews has
     * assigned these fields.
     */
    private void hideCards() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (smallCardSourceLayout != null) {
            smallCardSourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches commLayout to its playing state and reloads the music image from the current ad.
     */
    private void resetCommLayout() {
        commLayout.showPlaying();
        if (adModel != null) {
            loadMusicAvatar(adModel);
        }
    }

    private void updateLayoutMargins() {
        // The offset is in dp: it is passed to commLayout as it is and converted to pixels for the
        // card margins.
        int bottom = DrawLayoutHelper.getBottomOffset(sceneType, drawParams.mBottomOffset);
        commLayout.setBottomOffset(bottom);
        int margin = UIUtils.dp2px(bottom);
        // The margin is clamped to between zero and half of UIUtils.getScreenHeight(context). A
        // computed -5 becomes 0. The small card adds UIUtils.dp2px(36) on top of it, and the big
        // card adds UIUtils.dp2px(12).
        int safeMargin = margin < 0 ? 0 : margin;
        // Upper clamp: with a screen height of 2000 px and a computed margin of 1200 px,
        // safeMargin becomes 1000.
        safeMargin = Math.min(safeMargin, UIUtils.getScreenHeight(InnerManager.getContext()) / 2);
        ViewGroup.MarginLayoutParams smallParams = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        smallParams.bottomMargin = UIUtils.dp2px(36.0F) + safeMargin;
        smallCardLayout.setLayoutParams(smallParams);
        ViewGroup.MarginLayoutParams bigParams = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        bigParams.bottomMargin = safeMargin + UIUtils.dp2px(12.0F);
        bigCardLayout.setLayoutParams(bigParams);
    }

    /**
     * Runs only from onComplete. The countdown length is 0 when the over layout is disabled, which
     * also keeps the layout hidden. Mode 0 marks completion without a countdown, 1 clears
     * completion and starts the countdown, and 2 marks completion and starts it. Any other mode
     * leaves adCompleted unchanged.
     */
    private void updateSkipState() {
        if (overLayout == null) {
            return;
        }
        boolean showSkip = SdkSettings.getInstance().isAdOverLayoutEnabled();
        int behavior = SdkSettings.getInstance().getAdOverMode();
        int skipTime = showSkip ? SdkSettings.getInstance().getAdOverCountdown() : 0;
        overLayout.setVisibility(showSkip && skipTime > 0 ? View.VISIBLE : View.GONE);
        if (behavior == 0) {
            adCompleted = true;
        } else if (behavior == 1) {
            adCompleted = false;
            controlHelper.start(countdownListener, behavior, skipTime);
        } else if (behavior == 2) {
            adCompleted = true;
            controlHelper.start(countdownListener, behavior, skipTime);
        }
    }

    /**
     * Finds the first descendant of the ad view whose class simple name is "EmptyView", remembers
     * its parent and detaches it; it does nothing when there is no ad or no match, and exceptions
     * are swallowed.
     */
    public void hideEmptyView() {
        if (adModel == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Removing before adding keeps addView from failing when the view is still attached; it also
     * moves the view to the end of its parent.
     */
    public void restoreEmptyView() {
        try {
            if (parentGroup != null && emptyView != null) {
                parentGroup.removeView(emptyView);
                parentGroup.addView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Depth-first pre-order search: each child is checked by class simple name before its subtree,
     * and the first match wins; a null or non-group view gives null.
     */
    private View findEmptyView(final View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if ("EmptyView".equals(viewGroup.getChildAt(i).getClass().getSimpleName())) {
                    return viewGroup.getChildAt(i);
                }
                View found = findEmptyView(viewGroup.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
