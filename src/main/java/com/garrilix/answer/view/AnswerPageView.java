/*
 * Drives the result panel shown after each answer, built from one inflated layout whose views are
 * bound in onCreateView. The caller passes in a QuestionIdiomBean through setQuestionBean, and
 * showAnswerResult, updateFromPage and onLiveAdded later change that same object. After each
 * change they call refreshLife, which redraws lives, the life-refill countdown, the red-package
 * badge and the withdrawal limit. User actions reach the host through AnswerPageListener and
 * AnswerActionListener, or open interstitial ads. When the reward animation or the countdown ends,
 * the host is asked to refresh user info. Most public methods return early once the activity is
 * finishing or destroyed.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.AdScene;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.AdCacheUtil;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import unnamed.AnswerPageListener;
import unnamed.TimeFormatter;
import unnamed.LogHelper;
import unnamed.AdCallback;
import unnamed.AdParams;
import unnamed.AnswerAnalytics;
import unnamed.AnswerActionListener;
import unnamed.CacheHelper;

/**
 * 答题页面视图（包含答对和答错的逻辑页面）
 */
public class AnswerPageView implements View.OnClickListener {

    /**
     * Host activity, used to inflate the layout, check liveness, start ads and screens, and finish
     * the page from the home button.
     */
    private Activity activity;

    /**
     * Reward animation started by showRedPackage; its end listener hides the overlay and triggers
     * a user-info refresh.
     */
    private LottieAnimationView addMoneyAnim;
    /**
     * Played only while the current result is a right answer; see setClickRightVisible.
     */
    private LottieAnimationView clickRightAnim;

    private TextView txMoneyText;
    private TextView topRedTipsText;
    //逻辑对象
    private QuestionIdiomBean questionBean;

    /**
     * Receives the express ad loaded after each result, unless the user is VIP.
     */
    private FrameLayout tt_express_container;

    //红包对象
    private AnswerRedBean selectedRed;
    /**
     * Last non-empty list given to setRedList; grid clicks index into it by position.
     */
    private List<AnswerRedBean> redList;

    //红包界面
    private CommonAdapter<AnswerRedBean> redAdapter;

    private TextView lifeTimeText;
    private TextView lifeSumText;
    //关数
    private TextView levelText;
    //红包tips
    private TextView getMoneyTipsText;
    //奖励金额Tips
    private TextView addMoneyText;
    //奖励动画
    private FrameLayout addMoneyLayout;
    //题目解析
    private View questionAnalyzeLay;
    private ImageView toHomeIv;
    private ImageView toNextIv;
    private ImageView toExplainIv;
    //头部红包
    private FrameLayout topRedPackageLay;
    //开红包
    private View openRedLay;
    private GridView openRedGv;

    /**
     * Seconds shown on the life timer: set to the start value, then decreased once per tick, and
     * compared by refreshLife against a newly received server value.
     */
    private int liveCountDown;

    private CountDownTimer countDownTimer;

    /**
     * Set while a timer runs; startCountDown ignores calls while it is true, so a new duration
     * only applies after resetCountDown.
     */
    private boolean isCountDownIng;

    /**
     * Latest result from showAnswerResult; the next button does nothing while this is null.
     */
    private AnswerResultBean answerResultBean;

    /**
     * Stays null until onCreateView inflates it, so setDoneVisible does nothing and getDoneView
     * returns null before then.
     */
    private FrameLayout doneLayout;
    private AnswerPageListener answerPageListener;
    private AnswerActionListener answerActionListener;

    /**
     * Created on the first right-answer interstitial and reused afterwards.
     */
    private BestInterFullRewardAdPresenter adPresenter;

    /**
     * Only stores references; no views exist until onCreateView runs. Either listener may be null,
     * and every call site checks it before use.
     */
    public AnswerPageView(Activity activity, AnswerPageListener answerPageListener, AnswerActionListener answerActionListener) {
        this.activity = activity;
        this.answerPageListener = answerPageListener;
        this.answerActionListener = answerActionListener;
    }

    /**
     * Clears the running flag and cancels any timer. It can be called when no timer exists, which
     * refreshLife and onDestroy rely on.
     */
    private void resetCountDown() {
        isCountDownIng = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Looks up every view of the inflated layout and routes clicks from the dialog background, the
     * three dialog buttons, the red overlay, and the life-add, withdraw and top red icons to
     * onClick. It finishes by configuring the reward animation.
     */
    private void bindViews(FrameLayout doneLayout) {
        lifeTimeText = doneLayout.findViewById(R.id.lifeTimeTv);
        lifeSumText = doneLayout.findViewById(R.id.lifeSumTv);
        ImageView lifeAddIv = doneLayout.findViewById(R.id.lifeAddIv);

        txMoneyText = doneLayout.findViewById(R.id.txMoneyTv);
        ImageView toTxIv = doneLayout.findViewById(R.id.toTxIv);

        topRedPackageLay = doneLayout.findViewById(R.id.topRedPackageLay);

         ImageView topRedPackageIv = doneLayout.findViewById(R.id.topRedPackageIv);
        topRedTipsText = doneLayout.findViewById(R.id.topRedPackageTipsTv);

        levelText = doneLayout.findViewById(R.id.levelTv);
        ImageView titleImageView = doneLayout.findViewById(R.id.titleIv);
        toHomeIv = doneLayout.findViewById(R.id.toHomeIv);
        toNextIv = doneLayout.findViewById(R.id.toNextIv);
        toExplainIv = doneLayout.findViewById(R.id.toExplainIv);
        getMoneyTipsText = doneLayout.findViewById(R.id.getMoneyTipsTv);
        tt_express_container = doneLayout.findViewById(R.id.tt_express_container);
        questionAnalyzeLay = doneLayout.findViewById(R.id.questionAnalyzeLay);
        View dialogLay = doneLayout.findViewById(R.id.dialogLay);

        clickRightAnim = doneLayout.findViewById(R.id.clickRightLav);

        dialogLay.setOnClickListener(this);
        toHomeIv.setOnClickListener(this);
        toNextIv.setOnClickListener(this);
        toExplainIv.setOnClickListener(this);

        openRedLay = doneLayout.findViewById(R.id.openRedLay);
        openRedGv = doneLayout.findViewById(R.id.openRedGv);

        addMoneyLayout = doneLayout.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = doneLayout.findViewById(R.id.addMoneyLav);
        addMoneyText = doneLayout.findViewById(R.id.addMoneyTv);

        openRedLay.setOnClickListener(this);
        lifeAddIv.setOnClickListener(this);
        toTxIv.setOnClickListener(this);
        topRedPackageIv.setOnClickListener(this);

        initAddMoneyAnim();
    }

    /**
     * Sets the level title; for example, question_num 12 shows 第12关. It also picks the next or
     * revive icon, shows the withdraw rule as compact HTML only when the server sent one, and
     * toggles the right-answer animation. userProfileBean is not read here.
     */
    private void showResult(AnswerResultBean resultBean, QuestionsBean questionsBean, UserProfileBean userProfileBean) {
        levelText.setText("第" + questionsBean.getQuestion_num() + "关");
        if (resultBean.isRight()) {
            //答对
            toNextIv.setImageResource(R.mipmap.dialog_answer_next);
            toExplainIv.setVisibility(View.VISIBLE);
        } else {
            //答错
            toNextIv.setImageResource(R.mipmap.dialog_answer_revive);
            // A wrong answer hides the explain button; a right one shows it again.
            toExplainIv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(resultBean.getWithdraw_rule_msg())) {
            getMoneyTipsText.setVisibility(View.GONE);
        } else {
            getMoneyTipsText.setVisibility(View.VISIBLE);
            getMoneyTipsText.setText(Html.fromHtml(resultBean.getWithdraw_rule_msg(), Html.FROM_HTML_MODE_COMPACT));
        }
        setClickRightVisible(resultBean.isRight());
    }

    /**
     * 加载奖励动画
     */
    private void showAddMoney(String money) {
        // Returns before bindViews has run; otherwise a money value of "0.30" shows "+0.30".
        // Hiding the overlay and refreshing happen in the end listener from initAddMoneyAnim.
        if (addMoneyLayout == null ||
                addMoneyAnim == null ||
                addMoneyText == null) {
            return;
        }

        addMoneyText.setText("+" + money);
        addMoneyLayout.setVisibility(View.VISIBLE);
        addMoneyAnim.playAnimation();
    }

    /**
     * 刷新体力和提现数据
     */
    private void refreshLife() {
        // Without live data nothing in the header is redrawn, including the red badge and the
        // withdrawal limit.
        if (questionBean == null || questionBean.getLive() == null) {
            return;
        }
        LiveBean liveBean = questionBean.getLive();
        lifeSumText.setText(liveBean.getLives() + "");
        int nextTime = liveBean.getNext_live_time();
        // Positive values count down, zero shows 00:00, and negative values show the full-lives
        // text; the last two stop a running timer.
        if (nextTime > 0) {
            // liveCountDown drops every tick, so this compares the new server value with the
            // remaining seconds. For example, with a timer started at 300 and 10 ticks later at
            // 290, a refresh with 290 keeps it running, while a refresh with 300 stops it so
            // startCountDown can restart from 300.
            if (liveCountDown != nextTime) {
                resetCountDown();
            }
            startCountDown(nextTime);
        } else if (nextTime == 0) {
            resetCountDown();
            lifeTimeText.setText("00:00");
        } else {
            resetCountDown();
            lifeTimeText.setText("已满");
        }

        //头部拆红包
        if (questionBean.getRemove_red_num() < 0) {
            // A negative remaining count hides the top red-package entry. Zero keeps the icon but
            // makes the badge INVISIBLE, so it still holds its space. A positive count shows the
            // number.
            topRedPackageLay.setVisibility(View.GONE);
        } else {
            int removeRedNum = questionBean.getRemove_red_num();
            topRedPackageLay.setVisibility(View.VISIBLE);
            topRedTipsText.setVisibility(removeRedNum == 0 ? View.INVISIBLE : View.VISIBLE);
            topRedTipsText.setText(removeRedNum + "");
        }

        txMoneyText.setText(MoneyUtils.formatLimit(questionBean.getWithdrawal_limit()));
    }


    /**
     * Used by the home, next and background taps so the analysis panel is closed whenever the
     * dialog is left or dismissed.
     */
    private void hideAnalyzeLayout() {
        if (questionAnalyzeLay != null && questionAnalyzeLay.getVisibility() == View.VISIBLE) {
            questionAnalyzeLay.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the reward_tips animation and its image folder and plays it once (repeat count 0).
     * Only the end callback does any work.
     */
    private void initAddMoneyAnim() {
        if (addMoneyAnim == null) {
            return;
        }
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback can arrive after the activity has gone; then the overlay is not
                // touched and no refresh is requested.
                if (isActivityGone() || addMoneyAnim == null ||
                        addMoneyLayout == null) {
                    return;
                }
                // Cancels the animation and hides the overlay before asking the host for fresh
                // user info, so the updated balance appears after the reward has played.
                addMoneyAnim.cancelAnimation();
                addMoneyLayout.setVisibility(View.GONE);

                LogHelper.log("AnswerPresenter", "---onAnimationEnd---getUserInfo--");

                notifyAnswerDone();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Must run before the view-dependent methods. With a null activity nothing is inflated. The
     * layout is inflated without a parent, so the caller has to attach getDoneView itself.
     */
    public void onCreateView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        doneLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null);
        bindViews(doneLayout);
        initData();
    }

    /**
     * Guards UI work in callbacks such as timer ticks, animation ends and host responses that may
     * arrive after the activity has closed.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();

    }

    /**
     * 加载广告sdk
     */
    private void loadAd() {
        // VIP users get no result-page ad, and the container keeps whatever visibility it had.
        boolean isVip = AppContext.Companion.isVip();
        if (isVip) {
            return;
        }

        if (tt_express_container == null) {
            return;
        }

        tt_express_container.setVisibility(View.VISIBLE);
        // The shared ExpressAdPresenter renders into the container, labelled with the result-page
        // scene 答题结果页.
        ExpressAdPresenter presenter = ExpressAdPresenter.getInstance(activity);
        presenter.setAdInfo(false, "答题结果页", "");
        presenter.show(activity, tt_express_container);
    }

    private void setClickRightVisible(boolean visible) {
        if (clickRightAnim == null) {
            return;
        }
        // A right answer shows and plays the check animation; a wrong one cancels it and removes
        // it from the layout.
        if (visible) {
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        } else {
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }

    public void setRedList(List<AnswerRedBean> list) {
        // A null or empty list is ignored, leaving the previous list and overlay state unchanged.
        // The first call creates the adapter and later calls replace its data. Items with status 1
        // are enabled, and any other status renders disabled.
        if (isActivityGone()) {
            return;
        }

        if (list == null || list.isEmpty()
                || openRedLay == null) {
            return;
        }
        redList = list;
        openRedLay.setVisibility(View.VISIBLE);
        if (redAdapter == null) {
            redAdapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, redList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView imageView = helper.getView(R.id.redIv);
                    imageView.setEnabled(item.getStatus() == 1);
                }
            };
            openRedGv.setAdapter(redAdapter);
        } else {
            redAdapter.replaceAll(redList);
        }
        // Finds the item at the clicked position. Status 0 means already opened, so repeat taps do
        // nothing. Otherwise the item is marked opened locally, the grid redraws, and its index is
        // sent as a string to openRed.
        openRedGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int index = 0, size = redList.size(); index < size; index++) {
                    if (position == index) {
                        selectedRed = redList.get(index);
                        break;
                    }
                }
                if (selectedRed == null) {
                    return;
                }

                if (selectedRed.getStatus() == 0) {
                    return;
                }
                selectedRed.setStatus(0);
                //刷新GV
                redAdapter.notifyDataSetChanged();

                if (answerActionListener != null && selectedRed != null) {
                    answerActionListener.openRed(selectedRed.getIndex() + "");
                }
            }
        });
    }

    public void setDoneVisible(boolean visible) {
        if (doneLayout == null) {
            return;
        }
        if (visible) {
            doneLayout.setVisibility(View.VISIBLE);
        } else {
            doneLayout.setVisibility(View.GONE);
        }
    }

    public View getDoneView() {
        return doneLayout;
    }

    public void showAnswerResult(AnswerResultBean answerResultBean) {
        // Does nothing before setQuestionBean has stored a bean. Live data carried by the result
        // replaces the bean's and redraws the header before the dialog content, and an ad load
        // starts on every result.
        if (isActivityGone() || questionBean == null) {
            return;
        }
        this.answerResultBean = answerResultBean;
        if (this.answerResultBean.getUser_live() != null) {
            questionBean.setLive(answerResultBean.getUser_live());
            refreshLife();
        }

        showResult(answerResultBean, questionBean.getQuestions(), questionBean.getUser_profile());
        loadAd();
    }

    /**
     * @param isAnswerFailAd 是否是答错后的广告
     * @param page           广告场景
     */
    private void showInterAd(boolean isAnswerFailAd, int page) {

        // Right answers use the shared BestInterFullRewardAdPresenter, with AdParams for the given
        // scene and no listener. Wrong answers go to InterFullSinglePresenter.
        if (!isAnswerFailAd) {
            if (adPresenter == null) {
                adPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
            }

            AdParams adParam = new AdParams(activity, 5000);
            adParam.setPosition(page, "", "");
            adParam.setListener(null);

            adPresenter.showAd(activity, adParam.getAdId(), new AdCallback(adParam));
        } else {
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(page, activity);
        }
    }

    public void setQuestionBean(QuestionIdiomBean questionIdiomBean) {
        // A null bean, or one without questions, is ignored. Otherwise the caller's object is kept
        // by reference, so updateFromPage and onLiveAdded later change that same object.
        if (isActivityGone()) {
            return;
        }
        if (questionIdiomBean == null || questionIdiomBean.getQuestions() == null) {
            return;
        }
        questionBean = questionIdiomBean;
        refreshLife();
    }

    /**
     * 开始倒计时
     *
     * @param secondTime 时间(秒)
     */
    private void startCountDown(int secondTime) {
        //计时器正在进行
        if (isCountDownIng) {
            // Durations passed while a timer runs are dropped; refreshLife calls resetCountDown
            // first when it wants a restart.
            return;
        }
        //记录当前时间
        liveCountDown = secondTime;

        // Cancels any leftover timer; it also clears isCountDownIng, which is why the flag is set
        // again right after.
        resetCountDown();
        isCountDownIng = true;
        //初始化计时器
        countDownTimer = new CountDownTimer(liveCountDown * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Fires every second for secondTime seconds. The text comes from liveCountDown
                // rather than millisUntilFinished and is decreased after display, stopping at 0. A
                // start of 125 shows 125, then 124, and so on through TimeFormatter.
                if (isActivityGone() || lifeTimeText == null) {
                    return;
                }
                //刷新时间
                lifeTimeText.setText(TimeFormatter.format(liveCountDown));
                //当前时间做减法
                if (liveCountDown > 0) {
                    liveCountDown--;
                }
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                // When the timer runs out, it shows 00:00 and asks the host to refresh user info,
                // which can deliver new live data through updateFromPage.
                resetCountDown();
                lifeTimeText.setText("00:00");
                notifyAnswerDone();
            }
        };
        countDownTimer.start();
    }


    private void toggleAnalyze() {
        if (questionAnalyzeLay == null) {
            return;
        }

        // Opens the analysis panel if it is hidden and closes it if it is shown.
        if (questionAnalyzeLay.getVisibility() == View.VISIBLE) {
            questionAnalyzeLay.setVisibility(View.GONE);
        } else {
            questionAnalyzeLay.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shared end point of the reward animation and the countdown; nothing happens without a page
     * listener.
     */
    private void notifyAnswerDone() {
        if (answerPageListener != null) {
            answerPageListener.refreshUserInfo();
        }
    }


    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Stops the countdown so no ticks reach the views after the host is destroyed.
     */
    public void onDestroy() {
        resetCountDown();
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps on any button are dropped by ClickUtils.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.openRedLay) {
            // Tapping the red overlay closes it.
            if (openRedLay.getVisibility() == View.VISIBLE) {
                openRedLay.setVisibility(View.GONE);
            }
        } else if (id == R.id.topRedPackageIv) {
            //红包
            if (questionBean != null && questionBean.getRemove_red_num() > 0) {
                // With opens remaining, the top icon acts as a toggle: it closes the overlay if it
                // is open, otherwise it asks the host to open a red package.
                if (openRedLay.getVisibility() == View.VISIBLE) {
                    openRedLay.setVisibility(View.GONE);
                } else {
                    if (answerPageListener != null) {
                        answerPageListener.openRedPackage();
                    }
                }
            } else {
                // A count of zero or below, or no bean yet, shows the daily-exhausted toast.
                ToastUtils.showToast("今日红包已拆完，请明日再来");
            }

        } else if (id == R.id.toTxIv) {
            //提现
            BaseReplaceFragmentActivity.Companion.start(new UserWalletFragment(), activity);
        } else if (id == R.id.lifeAddIv) {
            if (questionBean != null && answerActionListener != null) {
                // Passes the bean's life URL to the action listener to open it.
                answerActionListener.openLifeUrl(questionBean.getTi_li_url());
            }
        } else if (id == R.id.toHomeIv) {
            hideAnalyzeLayout();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.toNextIv) {
            // Logs the tap first, even when the checks below return early.
            AnswerAnalytics.INSTANCE.onNextClick();
            hideAnalyzeLayout();
            if (answerResultBean == null || questionBean.getUser_profile() == null || answerPageListener == null) {
                return;
            }

            // Out of lives: the host shows the empty-lives prompt instead of advancing.
            if (questionBean.getLive() != null &&
                    questionBean.getLive().getLives() <= 0) {
                if (answerActionListener != null) {
                    answerActionListener.showLifeEmpty(questionBean.getLive());
                }
                return;
            }

            // Right answers with close_red_num below 2 go straight to the next question; for
            // example, 1 advances directly while 3 shows an interstitial first. Wrong answers
            // always show the revive ad.
            if (answerResultBean.isRight()) {
                //答对
                if (questionBean.getUser_profile().getClose_red_num() < 2) {
                    answerPageListener.onNextQuestion();
                    answerPageListener.loadNextQuestion(false);
                } else {
                    showInterAd(false, AdScene.ANSWER_NEXT);
                }
            } else {
                //答错
                showInterAd(true, AdScene.ANSWER_REVIVE);
            }
        } else if (id == R.id.dialogLay) {
            // A tap on the dialog background only closes the analysis panel.
            hideAnalyzeLayout();
        } else if (id == R.id.toExplainIv) {
            toggleAnalyze();
        }
    }

    /**
     * 刷新拆红包次数、提现额度和体力
     */
    public void updateFromPage(AnswerPageBean pageBean) {
        if (isActivityGone()) {
            return;
        }
        // Ignored before setQuestionBean. The red count and withdrawal limit are always copied,
        // the live data only when present, and then the header is redrawn.
        if (pageBean != null && questionBean != null) {

            questionBean.setRemove_red_num(pageBean.getRemove_red_num());
            questionBean.setWithdrawal_limit(pageBean.getWithdrawalLimit());

            if (pageBean.getLive() != null) {
                questionBean.setLive(pageBean.getLive());
            }
            refreshLife();
        }
    }

    /**
     * 增加体力成功回调
     *
     * @param liveBean 体力对象
     */
    public void onLiveAdded(LiveBean liveBean) {
        if (isActivityGone()) {
            return;
        }
        // The toast appears even when liveBean is null; the bean and header change only for
        // non-null live data.
        ToastUtils.showToast("增加体力成功！");

        if (questionBean != null && liveBean != null) {
            questionBean.setLive(liveBean);
            refreshLife();
        }

        // Unless AdCacheUtil.isUnlocked(7) is true, asks the listener to show the life ad and
        // stores today's value under KEY_CP_AD_LIFE.
        boolean isLiveUnlock = AdCacheUtil.isUnlocked(7);
        if (!isLiveUnlock && answerActionListener != null) {
            answerActionListener.showLifeAd();
            CacheHelper.INSTANCE.put("KEY_CP_AD_LIFE", AdCacheUtil.getToday());
        }
    }


    public void showRedPackage(RedPackageBean data) {
        if (isActivityGone()) {
            return;
        }
        // data must be non-null. The red amount is formatted by MoneyUtils and shown through the
        // reward animation, whose end triggers the user-info refresh.
        showAddMoney(MoneyUtils.formatAmount(data.getRed()));
    }
}
