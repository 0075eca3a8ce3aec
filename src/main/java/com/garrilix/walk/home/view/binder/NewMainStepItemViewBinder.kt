/*
 * Binds the home screen's header item in a multitype RecyclerView list from a NewHomeMainUserInfo:
 * user id, gold and cash balances, a luck-packet countdown, up to three floating task buttons, a
 * flipping strip of app promotions and the step-reward button. onBindViewHolder writes tasks,
 * types and cooldown flags into ViewHolder fields, and ViewHolder.onClick reads them to choose
 * between a toast, a FlowTopListener call or an EventBus post. Each ViewHolder registers itself on
 * EventBus while its countdown view is attached, so guide events can replay clicks or restyle
 * views, and it saves the countdown's remaining time on detach and restores it on reattach. The
 * companion fields guideVisible and lmkRedIndex are shared by the binder and all holders and tie
 * the bind pass to the guide flow.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.airbnb.lottie.LottieAnimationView
import com.hjq.shape.layout.ShapeLinearLayout
import com.garrilix.common.app.AppContext
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeListCornersEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.JumpAppDataBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.LuckRedEvent
import com.garrilix.common.event.SingleTaskVideoEvent
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.MarketUtils
import com.garrilix.common.utils.RomChecker
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.widget.TuiAAdView
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemAppFlowBinding
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.BatteryView
import com.garrilix.walk.utils.NetworkUtils
import com.garrilix.walk.utils.SignUtils
import com.garrilix.walk.utils.TimeUtils
import me.drakeet.multitype.ItemViewBinder
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityUtils
import unnamed.AdConfig
import unnamed.AdSwitchConfig
import unnamed.ApkDownloader
import unnamed.CacheHelper
import unnamed.DelayedTask
import unnamed.FlowTopListener
import unnamed.GoldCallback
import unnamed.ImageLoader
import unnamed.LogHelper
import unnamed.StatHelper
import unnamed.HandlerHelper
import unnamed.UserManager
import unnamed.bindClick

/**
 * One binder serves every header holder it creates, so its fields (first-bind flag, one-shot stat
 * flag, current downloader, battery receiver) are shared across those holders rather than kept per
 * item.
 */
class NewMainStepItemViewBinder(
    private val mContext: Context,
    private val mPresenter: HomeStepPresenter,
    private val mFlowTopListener: FlowTopListener
) : ItemViewBinder<NewHomeMainUserInfo, NewMainStepItemViewBinder.ViewHolder>() {

    /**
     * True until the first successful bind, which schedules postDataInitEvent once after 1000 ms;
     * every later bind skips it.
     */
    private var mFirstInit = true

    /**
     * Makes the "cashicon-show" stat fire at most once per binder instance, on the first bind
     * whose holder has a zfblxj task in any slot.
     */
    private var mCashIconStatShow = false

    /**
     * Null until the first confirmed download; the download branch of the app-strip click reads
     * isDownloading() from it to refuse a second download while one is running.
     */
    private var mApkDownloader: ApkDownloader? = null


    /**
     * On detach, if this holds an observer, it is removed from appViewModel.loginStatus and set
     * back to null.
     */
    private var loginStatus: Observer<Boolean?>? = null

    /**
     * Static state shared by every binder and ViewHolder instance. hasFreshData turns true once a
     * non-cache payload binds, and this class never sets it back. guideVisible is true between
     * START and END of the lmk red-packet guide. lmkRedIndex is the index of the first "lmkhb"
     * task in the last bound list, or -1.
     */
    companion object {
        var hasFreshData = false
        var guideVisible: Boolean = false
        var lmkRedIndex = -1
    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        LogHelper.log("MainFlowTopItemViewBinder", "onCreateViewHolder  ")
        val view = inflater.inflate(R.layout.new_home_main_step_top_layout, parent, false)
        return ViewHolder(view, mContext)
    }

    /**
     * One receiver per binder, created on first attach; it is registered on every holder attach
     * and unregistered on every detach.
     */
    private val batteryChangingReceiver: BatteryChangingReceiver by lazy {
        BatteryChangingReceiver()
    }


    /**
     * Registers the battery receiver and routes its boolean callback through loginObserver: true
     * puts this holder's batteryView in state 2, and false or null puts it in state 3. Each bind
     * resets the view to state 0 until the next callback arrives.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        batteryChangingReceiver.register(mContext)
        // The observer is called directly from the receiver callback, so isLogin here carries the
        // receiver's value; the == true test treats null the same as false.
        val loginObserver = Observer<Boolean?> { isLogin ->
            if (isLogin == true) {
                holder.batteryView.setBatteryState(2)
                //选择：充电页 充电中
                mPresenter.requestShakeGoldQuery()
            } else {
                //选择：充电页 未充电
                holder.batteryView.setBatteryState(3)
                // Both branches query the presenter, so every battery callback triggers
                // requestShakeGoldQuery whatever the value.
                mPresenter.requestShakeGoldQuery()
            }
        }
        batteryChangingReceiver.setCallback { isShow ->
            loginObserver.onChanged(isShow)

        }

    }

    /**
     * Mirrors onViewAttachedToWindow: it drops the held loginStatus observer, if any, and
     * unregisters the receiver that attach registered.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        loginStatus?.let {
            appViewModel.loginStatus.removeObserver(it)
            loginStatus = null
        }
        batteryChangingReceiver.unregister(mContext)
    }


    /**
     * Fills the header from the payload in a fixed order: identity and listener, luck countdown,
     * app strip, task slots, balances, ad, slot contents, lmk or step-red state, sign cache,
     * first-bind event, then the guide override. A null getData() returns at once and leaves the
     * holder showing its previous content.
     */
    override fun onBindViewHolder(holder: ViewHolder, userInfo: NewHomeMainUserInfo) {
        LogHelper.log("MainFlowTopItemViewBinder", "onBindViewHolder  ")

        val dataBean: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean =
            userInfo.getData() ?: return
        // Cached payloads still bind, but only a payload with isCache false marks the shared
        // hasFreshData flag.
        if (!userInfo.isCache) {
            hasFreshData = true
        }
        holder.batteryView.setBatteryState(0)

        // userInfo, signTask and flowListener are stored on the holder because onClick and the
        // countdown interval listener read them later, outside this method.
        holder.uidText.text = UserManager.getInstance().userId
        holder.flowListener = mFlowTopListener
        holder.userInfo = userInfo
        holder.signTask = dataBean.sign_task
        // The luck countdown runs from the server's seconds left, the packet cooling; its end makes the packet clickable.
        holder.countDownView1.visibility = View.VISIBLE
        // Each bind restarts the countdown from the server's sqhb_residuetime in seconds, for
        // example 90 becomes start(90000) ms. It also hides the "立即领取" tip and clears
        // canClickLuckCountDown, so the packet stays unclickable until the end listener fires
        // again.
        holder.countDownTips1.visibility = View.GONE
        holder.canClickLuckCountDown = false
        holder.countDownView1.start(dataBean.sqhb_residuetime * 1000L)
        val jumpAppList = dataBean.jump_app_data
        val inflater = mContext.layoutInflater

        // Flipping stops before the children are replaced; below, it restarts only when at least
        // two items were added.
        holder.vfAppFlow.stopFlipping()
        // An empty or null list, or a missing inflater, hides the whole strip through clMain
        // instead of rebuilding it.
        if (jumpAppList?.isNotEmpty() == true && inflater != null) {
            // Every child is removed first so a rebind does not append duplicates of the previous
            // list.
            holder.vfAppFlow.removeAllViews()
            for (bannerData in jumpAppList) {

                // Each item gets its own binding, and the click lambda below captures that binding
                // and its bannerData, so a click acts on the item that was tapped.
                val binding = ItemAppFlowBinding.inflate(inflater)
                val logo = bannerData.logo
                var logoImage: Any? = logo
                var btnName = bannerData.btn_text
                var desc = bannerData.desc
                // An empty logo falls back to a drawable resource id, which is why logoImage is
                // typed Any.
                if (TextUtils.isEmpty(logo)) {
                    logoImage = R.drawable.bg_pic_default
                }
                ImageLoader.loadImage(AppContext.instance, logoImage, binding.ivLogo, 5f)

                // Empty or null desc and btn_text fall back to the fixed placeholder texts, so the
                // item never shows blank labels.
                if (TextUtils.isEmpty(desc)) {
                    desc = "暂无描述"
                }
                binding.tvDesc.text = desc

                if (TextUtils.isEmpty(btnName)) {
                    btnName = "去下载"
                }
                binding.tvBtn.text = btnName
                // Each click resolves its fields again; a missing down_link or pkg_name becomes ""
                // and a missing yd_app_id becomes 0.
                binding.tvBtn.bindClick {
                    val downloadUrl = bannerData.down_link ?: ""
                    val packageName = bannerData.pkg_name ?: ""
                    val appId = bannerData.yd_app_id ?: 0

                    // Branch order decides the action. An installed package always opens, even
                    // when a store flag is set. A store download happens only when the device ROM
                    // check matches that ROM's online_* flag, for example a Xiaomi device with
                    // online_xiaomi true. Every other case goes to a direct APK download.
                    when {
                        AppUtils.isInstalled(packageName) -> {
                            // The item leaves the flipper before the app opens and comes back only
                            // when the next bind rebuilds the list.
                            holder.vfAppFlow.removeView(binding.root)
                            AppUtils.openApp(packageName, appId)
                        }
                        (RomChecker.isXiaomi() && bannerData.online_xiaomi == true) ||
                                (RomChecker.isHuawei() && bannerData.online_huawei == true) ||
                                (RomChecker.isOppo() && bannerData.online_oppo == true) ||
                                (RomChecker.isVivo() && bannerData.online_vivo == true) -> {
                            //应用商店下载（目前适配华为、小米、OPPO、vivo）
                            MarketUtils.openOrDownload(mContext, packageName, downloadUrl)
                        }
                        else -> {

                            //下载
                            if (mContext is Activity && mContext.isDestroyed) {
                                // A destroyed Activity context returns here, before any toast or
                                // dialog is shown on it.
                                return@bindClick
                            }
                            // This test passes while mApkDownloader is still null, so the first
                            // download is never blocked here.
                            if (mApkDownloader?.isDownloading() == true) {
                                ToastUtils.show("请等待上个下载完成")
                                return@bindClick
                            }
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                ToastUtils.show("当前网络不可用")
                                return@bindClick
                            }

                            // The download starts only when the user confirms the dialog;
                            // downloadApk checks isDownloading() again at that time.
                            DialogUtils.showConfirm(mContext, "确定下载该app?") {
                                downloadApk(bannerData)
                            }
                        }
                    }
                }
                // Items are added in list order, so the flipper shows them in the server's order.
                holder.vfAppFlow.addView(binding.root)

            }
            // app_lunbo_time is in seconds, and a missing value defaults to 6, giving 6000 ms; a
            // value of 4 gives 4000 ms.
            holder.vfAppFlow.flipInterval = (userInfo.getData()?.app_lunbo_time ?: 6) * 1000

            // The strip is shown only on this path, when at least one item was built.
            holder.clMain.visible()

            //多个才轮播
            if (holder.vfAppFlow.childCount > 1) {
                holder.vfAppFlow.startFlipping()
            } else {
                holder.vfAppFlow.stopFlipping()
            }
        } else {
            holder.clMain.gone()
        }

        // Posts true when jump_app_data is null or empty; elvis binds tighter than <=, so this
        // reads as (size ?: 0) <= 0.
        EventBus.getDefault().post(HomeListCornersEvent(jumpAppList == null || jumpAppList?.size ?: 0 <= 0))
        // Task slots: index 0 is left-top, 1 is left-bottom and 2 is right-top. A null or empty
        // list leaves the slots exactly as the previous bind left them.
        val taskList: MutableList<MainHeaderTaskBean>? = userInfo.taskBeanList
        //客户端任务列表（头部）
        if (taskList == null || taskList.isEmpty()) {
            //空数据，不处理
        } else {
            // Visibility follows the count: 1 task shows only left-top, 2 add left-bottom, 3 show
            // all. More than 3 changes nothing here, but the loop below still makes the first
            // three visible.
            when (taskList.size) {
                0 -> {
                    holder.taskLayLeftTop.visibility = View.GONE
                    holder.taskLayLeftBottom.visibility = View.GONE
                    holder.taskLayRightTop.visibility = View.GONE
                }
                1 -> {
                    holder.taskLayLeftTop.visibility = View.VISIBLE
                    holder.taskLayLeftBottom.visibility = View.GONE
                    holder.taskLayRightTop.visibility = View.GONE
                }
                2 -> {
                    holder.taskLayLeftTop.visibility = View.VISIBLE
                    holder.taskLayLeftBottom.visibility = View.VISIBLE
                    holder.taskLayRightTop.visibility = View.GONE
                }
                3 -> {
                    holder.taskLayLeftTop.visibility = View.VISIBLE
                    holder.taskLayLeftBottom.visibility = View.VISIBLE
                    holder.taskLayRightTop.visibility = View.VISIBLE
                }
                else -> {
                }

            }
        }


        // holder.gold starts at -1, so the first bind always writes the text; later binds rewrite
        // it only when the integer value changes.
        if (holder.gold != dataBean.getGold().toInt()) {
            holder.userGoldTv.text = "" + dataBean.getGold()
        }
        holder.gold = dataBean.getGold().toInt()

        // A positive cash value updates the label only when its integer part changes; zero or a
        // negative value always shows "0" and resets the cached value.
        if (dataBean.getXjhb_money() > 0) {
            if (holder.xjhbMoneyValue != dataBean.getXjhb_money().toInt()) {
                holder.xjhbMoneyValue = dataBean.getXjhb_money().toInt()
                holder.userMoneyTv.text = "" + holder.xjhbMoneyValue
            }
        } else {
            holder.xjhbMoneyValue = 0
            holder.userMoneyTv.text = holder.xjhbMoneyValue.toString()
        }
        // Loads the ad once now and again after 3000 ms. Both calls use adView!!, so the layout
        // must contain R.id.ta_ad whenever ads are allowed.
        if (ClickUtils.isAdAllowed()) {
            holder.adView!!.loadAd("" + AdConfig.adUnitId, 1)
            HandlerHelper.postDelayed(object : DelayedTask() {
                override fun run() {
                    holder.adView!!.loadAd("" + AdConfig.adUnitId, 1)
                }
            }, 3000)
        }

        //更新任务控件
        lmkRedIndex = -1
        // lmkRedIndex was just reset to -1, so after this loop it reflects only the current list.
        if (taskList != null && taskList.isNotEmpty()) {
            for ((i, data) in taskList.withIndex()) {
                // Only the first lmkhb index is kept: types [gold, lmkhb, lmkhb] give 1. Guide
                // code maps only 0 to 2 onto slot views.
                if (data.getType() == "lmkhb" && lmkRedIndex == -1) {
                    lmkRedIndex = i
                }

                // Indices 3 and above fall through the when and are ignored; each handled index
                // writes its own slot's task, cooldown flag, label, type, background and tag.
                when (i) {
                    0 -> {
                        holder.leftTopTask = data
                        // times above 1 means cooling: the label shows a countdown of times
                        // seconds, for example 65 gives formatCountdown(65000), and clicks are
                        // refused. The label is set once per bind and is not ticked here. times of
                        // 1 or less shows the task name and allows the click.
                        if (data.getTimes() > 1) {
                            holder.isLeftTopRedDone = false
                            //显示倒计时
                            holder.taskNameLeftTop.text =
                                TimeUtils.formatCountdown(data.getTimes() * 1000)
                        } else {
                            holder.isLeftTopRedDone = true

                            holder.taskNameLeftTop.text = data.getName()
                        }

                        holder.taskLayLeftTop.visibility = View.VISIBLE

                        // A null type is stored as "gold", which the background switch treats like
                        // any unknown type.
                        holder.leftTopType = data.getType() ?: "gold"
                        val resId: Int = when (holder.leftTopType) {
                            "lmkhb" -> R.mipmap.ic_xuanfuhongbao_bg
                            "zfblxj" -> R.mipmap.home_pic_zfb_hb
                            else -> R.mipmap.ic_xuanfujinbi_bg
                        }

                        holder.taskLayLeftTop.findViewById<View>(R.id.task_gold_left_top)
                            .setBackgroundResource(resId)
                        // The tag uses INVISIBLE rather than GONE, so it keeps its layout space
                        // when hidden for types other than lmkhb.
                        val tagLeftTop =
                            holder.taskLayLeftTop.findViewById<View>(R.id.task_gold_left_top_tag)
                        if (holder.leftTopType == "lmkhb") {
                            tagLeftTop.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            tagLeftTop.visibility = View.VISIBLE
                        } else {
                            tagLeftTop.visibility = View.INVISIBLE
                        }
                        // Restarts the slot's bobbing animation on every bind, using the holder's
                        // shared animation instance.
                        startBlinkAnimation(holder, holder.taskLayLeftTop)
                    }
                    1 -> {
                        // Same rules as slot 0, applied to the left-bottom views.
                        holder.leftBottomTask = data

                        if (data.getTimes() > 1) {
                            holder.isLeftBottomRedDone = false
                            //显示倒计时
                            holder.taskNameLeftBottom.text =
                                TimeUtils.formatCountdown(data.getTimes() * 1000)
                        } else {
                            holder.isLeftBottomRedDone = true
                            holder.taskNameLeftBottom.text = data.getName()
                        }
                        holder.leftBottomType = data.getType() ?: "gold"

                        val resId: Int = when (holder.leftBottomType) {
                            "lmkhb" -> R.mipmap.ic_xuanfuhongbao_bg
                            "zfblxj" -> R.mipmap.home_pic_zfb_hb
                            else -> R.mipmap.ic_xuanfujinbi_bg
                        }

                        holder.taskLayLeftBottom.findViewById<View>(R.id.task_gold_left_bottom)
                            .setBackgroundResource(resId)

                        holder.taskLayLeftBottom.visibility = View.VISIBLE

                        val tagLeftBottom =
                            holder.taskLayLeftBottom.findViewById<View>(R.id.task_gold_left_bottom_tag)
                        if (holder.leftBottomType == "lmkhb") {
                            tagLeftBottom.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            tagLeftBottom.visibility = View.VISIBLE
                        } else {
                            tagLeftBottom.visibility = View.INVISIBLE
                        }
                        startBlinkAnimation(holder, holder.taskLayLeftBottom)

                    }
                    2 -> {
                        // Same rules as slot 0, applied to the right-top views.
                        holder.rightTopTask = data

                        if (data.getTimes() > 1) {
                            holder.isRightTopRedDone = false
                            //显示倒计时
                            holder.taskNameRightTop.text =
                                TimeUtils.formatCountdown(data.getTimes() * 1000)
                        } else {
                            holder.isRightTopRedDone = true
                            holder.taskNameRightTop.text = data.getName()
                        }

                        holder.rightTopType = data.getType() ?: "gold"

                        val resId: Int = when (holder.rightTopType) {
                            "lmkhb" -> R.mipmap.ic_xuanfuhongbao_bg
                            "zfblxj" -> R.mipmap.home_pic_zfb_hb
                            else -> R.mipmap.ic_xuanfujinbi_bg
                        }
                        holder.taskLayRightTop.findViewById<View>(R.id.task_gold_right_top)
                            .setBackgroundResource(resId)
                        holder.taskLayRightTop.visibility = View.VISIBLE

                        val tagRightTop =
                            holder.taskLayRightTop.findViewById<View>(R.id.task_gold_right_top_tag)
                        if (holder.rightTopType == "lmkhb") {
                            tagRightTop.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                            tagRightTop.visibility = View.VISIBLE
                        } else {
                            tagRightTop.visibility = View.INVISIBLE
                        }
                        startBlinkAnimation(holder, holder.taskLayRightTop)

                    }
                }
            }
        }

        // Reads the type straight from each slot's stored task, so a task whose type is null does
        // not match here.
        var hasZfbType =
            listOf(holder.leftTopTask, holder.leftBottomTask, holder.rightTopTask).any { it?.type == "zfblxj" }
        if (hasZfbType) {
            if (!mCashIconStatShow) {
                mCashIconStatShow = true
                StatHelper.getInstance().onEvent(AppContext.instance, "cashicon-show")
            }
        }

        // yundong_red_time of 1 second or less makes the step reward claimable: 0 or 1 gives true,
        // 120 gives false.
        holder.isClickRedDone = dataBean.yundong_red_time <= 1
        // The top red-packet animation runs only when slot 0 is an lmkhb task that is not cooling,
        // the payload asks for the lmk guide and the slot is visible. The call is posted to that
        // view's queue so it runs after this bind finishes.
        if (holder.isLeftTopRedDone && dataBean.isShowGuideLmk && holder.leftTopType == "lmkhb"
            && holder.taskLayLeftTop.visibility == View.VISIBLE
        ) {
            holder.taskLayLeftTop.post {
                // 显示限时红包
                showLuckCountdown(holder, dataBean)
            }
        } else {
            //显示领取步数红包
            holder.clickCashRedLav.cancelAnimation()
            // In this branch the top animation is hidden before bindRedTimer runs. bindRedTimer
            // reads clickCashRedLav's visibility, so the finger animation can resume.
            holder.clickCashRedLav.setVisibility(View.INVISIBLE)
            holder.clickCashRedTips.setVisibility(View.INVISIBLE)
            bindRedTimer(holder, dataBean)
        }


        // Only a non-empty formatted value is cached, so an empty result keeps the previously
        // cached value.
        val formatTotal = SignUtils.formatHot(dataBean.sign_hot)

        if (!TextUtils.isEmpty(formatTotal)) {
            CacheHelper.put("KEY_SIGN_RMB_COUNT", formatTotal)
        }


        //首次绑定进来
        if (mFirstInit) {
            // The flag is cleared before posting, so only the first bind schedules MainGuideEvent,
            // 1000 ms later on itemView's queue.
            mFirstInit = false
            holder.itemView.postDelayed(
                {
                    postDataInitEvent()
                },
                1000
            )
        }


        // This runs after the slot loop, which just made the lmk slot visible and blinking. While
        // the guide is showing, the slot is hidden again so the guide's own view stays the only
        // one shown.
        if (guideVisible) {
            val holderTouchView: RelativeLayout? = when (lmkRedIndex) {
                0 -> holder.taskLayLeftTop
                1 -> holder.taskLayLeftBottom
                2 -> holder.taskLayRightTop
                else -> null
            }
            holderTouchView?.let {
                it.clearAnimation()
                it.invisible()
            }
        }
    }

    /**
     * Not claimable: sets the "…后可领" text from yundong_red_time in seconds. Claimable: resumes the
     * gold Lottie, then resumes the finger Lottie only when the top red-packet animation is not
     * visible and the Activity is valid, and cancels it otherwise. itemView.context must be an
     * Activity for the cast.
     */
    private fun bindRedTimer(
        holder: ViewHolder,
        dataBean: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean
    ) {

        //跑步红包显示逻辑
        if (!holder.isClickRedDone) {
            holder.unClickGetGoldTv.text =
                "${TimeUtils.formatCountdown(dataBean.yundong_red_time * 1000)}后可领"

        } else {
            // Resumes are posted to clickGetGoldLay's queue, so they run after the current bind
            // pass.
            holder.clickGetGoldLay.post {
                holder.clickGetGoldLottie.resumeAnimation()
            }
            if (holder.clickCashRedLav.visibility != View.VISIBLE) {

                if (ActivityUtils.isActivityValid(holder.itemView.context as Activity)) {
                    holder.clickGetGoldLay.post {
                        holder.clickGetGoldShouZhi.resumeAnimation()
                    }
                }
            } else {
                holder.clickGetGoldShouZhi.cancelAnimation()
            }
        }
    }

    //开始顶部背景动画
    private fun startTopAnimation(holder: ViewHolder) {
        // Makes the top red-packet animation and its tip visible before resuming it;
        // showLuckCountdown relies on this visibility.
        holder.clickCashRedLav.visibility = View.VISIBLE
        holder.clickCashRedTips.visibility = View.VISIBLE
        holder.clickCashRedLav.resumeAnimation()

    }

    //显示限时红包
    private fun showLuckCountdown(
        holder: ViewHolder,
        dataBean: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean
    ) {

        // The order matters: startTopAnimation sets clickCashRedLav visible first, so bindRedTimer
        // then cancels the finger animation instead of resuming it.
        startTopAnimation(holder)
        bindRedTimer(holder, dataBean)

    }


    //下载app
    private fun downloadApk(bean: JumpAppDataBean?) {
        // A null bean or an empty down_link shows a toast and starts nothing.
        if (TextUtils.isEmpty(bean?.down_link)) {
            ToastUtils.show("下载链接为空！")
            return
        }
        // The downloader is fetched again on every call, and the isDownloading check repeats
        // because a download may have started after the dialog opened.
        mApkDownloader = ApkDownloader.getInstance(mContext)
        if (mApkDownloader?.isDownloading() == true) {
            return
        }
        // The file is named from pkg_name plus ".apk", no system notification is shown, and
        // start() runs after all settings are applied.
        mApkDownloader?.apply {
            setFileName("${bean?.pkg_name}.apk")
            setDownloadUrl(bean?.down_link)
            setShowNotification(false)
            setDescription(bean?.desc)
            setIconRes(R.mipmap.ic_launcher)
            start()
        }

    }

    /**
     * Caches the header's views and holds the per-bind state that onClick reads. It registers
     * itself on EventBus only while countDownView1 is attached, so only attached holders receive
     * guide events, and it keeps the countdown's remaining time across detach.
     */
    class ViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener, GoldCallback, View.OnAttachStateChangeListener {
        val batteryView: BatteryView = itemView.findViewById(R.id.battery_view)
        /**
         * When true, onClick shows the "done for today" toast; this file only ever sets it to
         * false, in the countdown end listener.
         */
        var luckRedDone = false
        var userInfo: NewHomeMainUserInfo? = null
        val uidText: TextView = itemView.findViewById(R.id.uidTv)
        val clickCashRedTips: TextView = itemView.findViewById(R.id.clickCashRedTipsTv)
        /**
         * False while the luck countdown runs; the end listener sets it true and every bind sets
         * it back to false.
         */
        var canClickLuckCountDown = false  //点击领取红包
        val clickCashRedLav: LottieAnimationView = itemView.findViewById(R.id.clickCashRedLav)
        var leftTopTask: MainHeaderTaskBean? = null
        val taskLayLeftTop: RelativeLayout = itemView.findViewById(R.id.task_lay_left_top)
        val taskGoldLeftTop: TextView = itemView.findViewById(R.id.task_gold_left_top)
        val taskNameLeftTop: TextView = itemView.findViewById(R.id.task_name_left_top)


        var rightTopTask: MainHeaderTaskBean? = null
        val taskLayRightTop: RelativeLayout = itemView.findViewById(R.id.task_lay_right_top)
        val taskGoldRightTop: TextView = itemView.findViewById(R.id.task_gold_right_top)
        val taskNameRightTop: TextView = itemView.findViewById(R.id.task_name_right_top)

        var leftBottomTask: MainHeaderTaskBean? = null
        val taskLayLeftBottom: RelativeLayout = itemView.findViewById(R.id.task_lay_left_bottom)
        val taskGoldLeftBottom: TextView = itemView.findViewById(R.id.task_gold_left_bottom)
        val taskNameLeftBottom: TextView = itemView.findViewById(R.id.task_name_left_bottom)


        val countDownLay1: RelativeLayout = itemView.findViewById(R.id.count_down_lay_1)
        val countDownView1: CountdownView = itemView.findViewById(R.id.count_down_view_1)
        val countDownTips1: TextView = itemView.findViewById(R.id.count_down_tips_1)
        val withdrawTv: TextView = itemView.findViewById(R.id.withdrawTv)
        val withdrawMoneyTv: TextView = itemView.findViewById(R.id.withdrawMoneyTv)
        val userGoldTv: TextView = itemView.findViewById(R.id.userGoldTv)
        val userMoneyTv: TextView = itemView.findViewById(R.id.userMoneyTv)
        /**
         * Nullable because the lookup may find no view; onBindViewHolder still dereferences it
         * with !! when ads are allowed.
         */
        val adView: TuiAAdView? = itemView.findViewById(R.id.ta_ad)
        val clickGetGoldLay: View = itemView.findViewById(R.id.clickGetGoldLay)
        val clickGetGoldShouZhi: LottieAnimationView =
            itemView.findViewById(R.id.clickGetGoldShouZhiTv)
        val clickGetGoldLottie: LottieAnimationView = itemView.findViewById(R.id.clickGetGoldTv)
        val unClickGetGoldTv: TextView = itemView.findViewById(R.id.unClickGetGoldTv)

        val chbImg: ImageView = itemView.findViewById(R.id.chb_img)
        val qdImg: ImageView = itemView.findViewById(R.id.qd_img)
        val chargeImg: ImageView = itemView.findViewById(R.id.charge_img)
        val helpTv: View = itemView.findViewById(R.id.helpTv)
        val moneyWithdrawIcon: ImageView = itemView.findViewById(R.id.money_withdraw_icon)
        val moneyWithdrawLay: ShapeLinearLayout = itemView.findViewById(R.id.money_withdraw_lay)
        val stepClickGetGoldBtn: View = itemView.findViewById(R.id.stepClickGetGoldBtn)
        val vfAppFlow: ViewFlipper = itemView.findViewById(R.id.vf_app_flow)
        val clMain: androidx.constraintlayout.widget.ConstraintLayout =
            itemView.findViewById(R.id.cl_main)
        var signTask: HomeSignTask? = null
        var flowListener: FlowTopListener? = null
        /**
         * The -1 sentinel guarantees the first bind writes the gold text, since no real integer
         * balance is compared equal to it first.
         */
        var gold: Int = -1
        var xjhbMoneyValue: Int = 0
        /**
         * The cooldown flags start true, so a slot counts as clickable until a bind finds its task
         * cooling; onClick still returns early when the slot has no task.
         */
        var isLeftTopRedDone: Boolean = true  //左上角 是否可以点击
        var isRightTopRedDone: Boolean = true  //右上角 是否可以点击
        var isLeftBottomRedDone: Boolean = true  //左下角 是否可以点击
        /**
         * The slot types default to "gold", matching the fallback onBindViewHolder uses for a null
         * task type.
         */
        var leftTopType = "gold"
        var rightTopType = "gold"
        var leftBottomType = "gold"
        var isClickRedDone: Boolean = true    //立即领取步数 是否可以点击


        /**
         * One click listener, the holder itself, serves all clickable views and tells them apart
         * by id. The countdown view's attach state drives EventBus registration and saving of the
         * countdown time.
         */
        init {
            stepClickGetGoldBtn.setOnClickListener(this)
            chbImg.setOnClickListener(this)
            qdImg.setOnClickListener(this)
            chargeImg.setOnClickListener(this)
            withdrawTv.setOnClickListener(this)
            withdrawMoneyTv.setOnClickListener(this)
            countDownLay1.setOnClickListener(this)

            taskLayLeftTop.setOnClickListener(this)
            taskLayRightTop.setOnClickListener(this)
            taskLayLeftBottom.setOnClickListener(this)

            helpTv.setOnClickListener(this)
            countDownView1.addOnAttachStateChangeListener(this)

            // Every 1000 ms the remaining time is written back into the bound payload in whole
            // seconds, for example 45300 ms becomes 45. A later rebind of the same payload
            // therefore restarts from the current time, not the original one.
            countDownView1.setOnCountdownIntervalListener(1000) { _, remainTime ->
                userInfo?.data?.sqhb_residuetime = remainTime.toInt() / 1000
                LogHelper.log(
                    "MainFlowTopItemViewBinder",
                    "mLuckCountDownView onInterval  SqhbResiduetime = $remainTime"
                )
            }

            // When the countdown ends, the timer is swapped for the "立即领取" tip and the packet
            // becomes clickable; luckRedDone is cleared in the same step.
            countDownView1.setOnCountdownEndListener {
                it?.let {
                    if (!(countDownView1 == null || countDownTips1 == null)) {
                        LogHelper.log(
                            "MainFlowTopItemViewBinder",
                            "mLuckCountDownView end RemainTime = ${it.getRemainTime()}"
                        )
                        countDownView1.visibility = View.GONE
                        countDownTips1.visibility = View.VISIBLE
                        countDownTips1.text = "立即领取"
                        canClickLuckCountDown = true
                        luckRedDone = false
                    }

                }
            }
        }

        /**
         * Used when the lmk guide starts: hides the slot and stops its bobbing animation.
         */
        private fun hideLayer(target: RelativeLayout) {
            target.visibility = View.INVISIBLE
            target.clearAnimation()
        }

        /**
         * Used when the lmk guide ends: shows the slot again and restarts it with the holder's
         * shared animation.
         */
        private fun startLayAnim(target: RelativeLayout) {
            target.visibility = View.VISIBLE
            target.clearAnimation()
            target.startAnimation(blinkAnimation)
        }

        override fun onClick(v: View) {
            // The click goes on only when ClickUtils.isClickAllowed() returns true. This also applies
            // to the performClick calls from the guide.
            if (!ClickUtils.isClickAllowed()) {
                return
            }
            // A null context ends the click before any branch runs.
            val context = itemView.context ?: return
            when (v.id) {
                // Opens InnerSplashActivity with EXTRA_TYPE 10, then records the stat.
                R.id.withdrawTv -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)

                    context.startActivity(intent)
                    StatHelper.getInstance()
                        .onEvent(AppContext.instance, "homepg_jbtx_click")
                }
                // Slot click flow: no task means no action, and a cooling slot shows a toast. A
                // zfblxj task records the stat, then calls onCashClick only when remain_num is
                // above 0, else shows the limit toast. Any other type posts YunDongEvent with
                // POSITION_MONEY_RED for lmkhb and POSITION_RED otherwise, then records the
                // matching stat.
                R.id.task_lay_left_top -> {
                    leftTopTask ?: return

                    if (!isLeftTopRedDone) {
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == leftTopTask?.type) {
                        StatHelper.getInstance().onEvent(
                            AppContext.instance,
                            "cashicon-click"
                            ,
                            "cashicon-click-count(点击次数)"
                        )
                        if ((leftTopTask?.remain_num ?: 0) > 0) {
                            flowListener?.onCashClick(leftTopTask)
                        } else {
                            ToastUtils.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }
                    EventBus.getDefault().post(
                        YunDongEvent(
                            leftTopTask?.task_id.toString(),
                            false,
                            if (leftTopType == "lmkhb") YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                        )
                    )
                    if (leftTopType == "lmkhb") {
                        StatHelper.getInstance()
                            .onEvent(AppContext.instance, "homepg_flowhbicon_click")
                    } else {
                        StatHelper.getInstance()
                            .onEvent(AppContext.instance, "homepg_flowjbicon_click")
                    }
                }
                // Same flow as the left-top slot, using the left-bottom task, flag and type.
                R.id.task_lay_left_bottom -> {
                    leftBottomTask ?: return

                    if (!isLeftBottomRedDone) {
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == leftBottomTask?.type) {
                        StatHelper.getInstance().onEvent(
                            AppContext.instance,
                            "cashicon-click"
                            ,
                            "cashicon-click-count(点击次数)"
                        )
                        if ((leftBottomTask?.remain_num ?: 0) > 0) {
                            flowListener?.onCashClick(leftBottomTask)
                        } else {
                            ToastUtils.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }
                    EventBus.getDefault().post(
                        YunDongEvent(
                            leftBottomTask?.task_id.toString(),
                            false,
                            if (leftBottomType == "lmkhb") YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                        )
                    )
                    if (leftBottomType == "lmkhb") {
                        StatHelper.getInstance()
                            .onEvent(AppContext.instance, "homepg_flowhbicon_click")
                    } else {
                        StatHelper.getInstance()
                            .onEvent(AppContext.instance, "homepg_flowjbicon_click")
                    }
                }
                // Same flow as the left-top slot, using the right-top task, flag and type.
                R.id.task_lay_right_top -> {
                    rightTopTask ?: return
                    if (!isRightTopRedDone) {
                        ToastUtils.show("红包冷却中，请稍后再来!")
                        return
                    }
                    if ("zfblxj" == rightTopTask?.type) {
                        StatHelper.getInstance().onEvent(
                            AppContext.instance,
                            "cashicon-click"
                            ,
                            "cashicon-click-count(点击次数)"
                        )
                        if ((rightTopTask?.remain_num ?: 0) > 0) {
                            flowListener?.onCashClick(rightTopTask)
                        } else {
                            ToastUtils.show("今日领取已达上限，请明日再来~")
                        }
                        return
                    }
                    EventBus.getDefault().post(
                        YunDongEvent(
                            rightTopTask?.task_id.toString(),
                            false,
                            if (rightTopType == "lmkhb") YunDongEvent.POSITION_MONEY_RED else YunDongEvent.POSITION_RED
                        )
                    )
                    if (rightTopType == "lmkhb") {
                        StatHelper.getInstance()
                            .onEvent(AppContext.instance, "homepg_flowhbicon_click")
                    } else {
                        StatHelper.getInstance()
                            .onEvent(AppContext.instance, "homepg_flowjbicon_click")
                    }
                }
                // Order decides the outcome: luckRedDone shows the done toast first. Only after
                // that does canClickLuckCountDown choose between posting a LuckRedEvent and the
                // cooling toast.
                R.id.count_down_lay_1 -> {
                    Log.e(
                        "MainFlowTopItemViewBinder",
                        "手气红包 mDisableClickLuckCountDownImg = $luckRedDone mEnableClickLuckCountDownImg = $canClickLuckCountDown"
                    )
                    if (luckRedDone) {
                        ToastUtils.show("今日手气红包领取完毕，请明天再来")
                    } else {
                        if (canClickLuckCountDown) {
                            EventBus.getDefault().post(
                                LuckRedEvent(
                                    true,
                                    "limitSqhb",
                                    LuckRedEvent.TYPE_LIMIT,
                                    ""
                                )
                            )
                        } else {
                            ToastUtils.show("手气红包冷却中，请稍后再来")
                        }
                    }
                }
                // Opens InnerSplashActivity with EXTRA_TYPE 3; no stat is recorded for this
                // button.
                R.id.chb_img -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3)

                    context.startActivity(intent)
                }
                // signTask comes from the last bind and is passed on even when the payload had
                // none, so the listener may receive null.
                R.id.qd_img -> {
                    flowListener?.onSignClick(signTask)
                }
                // Opens InnerSplashActivity with EXTRA_TYPE 4.
                R.id.charge_img -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 4)
                    context.startActivity(intent)
                }
                // Blocked while the step reward is cooling, as set by the last bind. Otherwise the
                // event's second argument is the inverse of AdSwitchConfig's isCd_reward_ad flag.
                R.id.stepClickGetGoldBtn -> {
                    if (!isClickRedDone) {
                        ToastUtils.show("你刚兑换了金币，请再积累步数后来领取吧!")
                        return
                    }
                    val isCDReward: Boolean = AdSwitchConfig.instance.isCd_reward_ad
                    EventBus.getDefault()
                        .post(YunDongEvent("", !isCDReward, YunDongEvent.POSITION_STEP))
                    StatHelper.getInstance()
                        .onEvent(AppContext.instance, "homepg_walkingreward_click")
                }
                R.id.helpTv -> {
                    flowListener?.onHelpClick()
                }
                // The stat is recorded before the event is posted, so it counts clicks even if
                // nothing handles the event.
                R.id.withdrawMoneyTv -> {
                    StatHelper.getInstance().onEvent(AppContext.instance, "homepg_hbtx_click")
                    EventBus.getDefault().post(MoneyWithDrawEvent())
                }
            }

        }

        // 新手引导
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            // Guide taps are replayed through performClick, so they pass through onClick's
            // throttle and cooldown checks just like a finger tap. Position 3 clicks the slot at
            // lmkRedIndex; when no lmk slot exists it posts END for the lmk guide instead. Every
            // attached holder receives and handles the event.
            when (event.position) {
                //领取金币点击
                1 -> {
                    stepClickGetGoldBtn.performClick()
                }
                // 提现金币点击
                2 -> {
                    withdrawTv.performClick()
                }
                // 手气红包点击
                3 -> {
                    val holderTouchView: RelativeLayout? = when (lmkRedIndex) {
                        0 -> taskLayLeftTop
                        1 -> taskLayLeftBottom
                        2 -> taskLayRightTop
                        else -> null
                    }
                    holderTouchView?.performClick() ?: EventBus.getDefault().post(
                        HomeGuideEvent(
                            GuideMainUtils.positionOf(GuideMainUtils.GuideType.LMK_RED_PACKET_GUIDE),
                            HomeGuideEvent.Status.END
                        )
                    )
                }
                4 -> {
                    withdrawMoneyTv.performClick()

                }
            }
        }

        /**
         * Reacts to three guide positions in turn: the forced-withdraw guide recolors the withdraw
         * button, the lmk guide hides or restores the lmk slot, and the end of the single-task
         * video guide posts SingleTaskVideoEvent.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onHomeGuideEvent(event: HomeGuideEvent?) {
            if (event == null) return

            // START swaps in the highlighted icon and fill, and END restores the normal icon and
            // fill; other statuses change nothing.
            if (GuideMainUtils.positionOf(GuideMainUtils.GuideType.MONEY_FORCE_WITHDRAW_GUIDE) == event.position) {
                when (event.status) {
                    HomeGuideEvent.Status.START -> {
                        moneyWithdrawIcon.setImageResource(R.mipmap.ic_weixin_home)
                        moneyWithdrawLay.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF28C445"))
                        moneyWithdrawLay.shapeDrawableBuilder.intoBackground()
                    }
                    HomeGuideEvent.Status.END -> {
                        moneyWithdrawIcon.setImageResource(R.mipmap.ic_hongbao_home)
                        moneyWithdrawLay.shapeDrawableBuilder.setSolidColor(Color.parseColor("#5c475d41"))
                        moneyWithdrawLay.shapeDrawableBuilder.intoBackground()
                    }
                    else -> {}
                }
            }
            // With no lmk slot, the else branch returns from the whole method; the checks below
            // only concern other positions.
            if (event.position == GuideMainUtils.positionOf(GuideMainUtils.GuideType.LMK_RED_PACKET_GUIDE)) {
                val holderTouchView = when (lmkRedIndex) {
                    0 -> taskLayLeftTop
                    1 -> taskLayLeftBottom
                    2 -> taskLayRightTop
                    else -> return
                }
                when (event.status) {
                    HomeGuideEvent.Status.START -> {
                        // guideVisible is set before the post, so a bind that runs in between
                        // already hides the slot at its end.
                        guideVisible = true
                        holderTouchView.post {
                            hideLayer(holderTouchView)

                        }
                    }
                    HomeGuideEvent.Status.END -> {
                        guideVisible = false
                        holderTouchView.post {
                            startLayAnim(holderTouchView)
                        }
                    }
                    else -> {}
                }
            }

            // The video event is posted only when the guide ends without moving to a next step.
            if (event.position == GuideMainUtils.positionOf(GuideMainUtils.GuideType.SINGLE_TASK_VIDEO_GUIDE) && event.status == HomeGuideEvent.Status.END) {
                if (!event.isNext) {
                    EventBus.getDefault().post(SingleTaskVideoEvent(true))
                }

            }

        }


        /**
         * This holds the remaining countdown captured on detach. It is passed to start() on reattach
         * only when above 0.
         */
        private var countDownTime = 0L

        /**
         * Created the first time onBindViewHolder starts a slot animation, then shared by this
         * holder's three slots; onViewAttachedToWindow restarts it on whichever slots are visible.
         */
        var blinkAnimation: Animation? = null

        /**
         * Registers on EventBus once, restores the saved countdown when it is above 0, and
         * restarts the bobbing on every visible slot. When a bind runs before this attach, a saved
         * value above 0 replaces the time that bind started.
         */
        override fun onViewAttachedToWindow(v: View) {
            if (!EventBus.getDefault()
                    .isRegistered(this)
            ) {
                EventBus.getDefault().register(this)
            }
            countDownView1?.let {
                if (countDownTime > 0) {
                    countDownView1.start(countDownTime)
                }
            }
            if (blinkAnimation != null) {
                if (taskLayRightTop.visibility == View.VISIBLE) {
                    taskLayRightTop.clearAnimation()
                    taskLayRightTop.startAnimation(blinkAnimation)
                }

                if (taskLayLeftTop.visibility == View.VISIBLE) {
                    taskLayLeftTop.clearAnimation()
                    taskLayLeftTop.startAnimation(blinkAnimation)
                }

                if (taskLayLeftBottom.visibility == View.VISIBLE) {
                    taskLayLeftBottom.clearAnimation()
                    taskLayLeftBottom.startAnimation(blinkAnimation)
                }
            }

            LogHelper.log(
                "MainFlowTopItemViewBinder",
                "CountDown onViewAttachedToWindow  CountDownTime = $countDownTime"
            )
        }

        /**
         * Unregisters from EventBus and saves the countdown's remaining milliseconds, which the
         * next attach uses to restart it.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault()
                    .isRegistered(this)
            ) {
                EventBus.getDefault().unregister(this)
            }
            countDownView1?.let {
                countDownTime = countDownView1.getRemainTime()
            }


            LogHelper.log(
                "MainFlowTopItemViewBinder",
                "CountDown onViewDetachedFromWindow  CountDownTime = $countDownTime"
            )
        }

        /**
         * After a gold reward, a GetTaskListEvent is posted 1200 ms later; goldBean and msg are
         * not read.
         */
        override fun onGoldSuccess(goldBean: GoldBean, msg: String) {
            HandlerHelper.postDelayed(object : DelayedTask() {
                override fun run() {
                    EventBus.getDefault().post(
                        GetTaskListEvent()
                    )
                }
            }, 1200)
        }

        /**
         * Errors are only logged; the UI does not change.
         */
        override fun onGoldError(errMsg: String) {
            LogHelper.log("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }
    }

    /**
     * Does nothing for a null view or holder. Otherwise it clears any running animation and starts
     * the holder's shared animation, creating it on first use: a 15-pixel downward move over 500
     * ms that reverses forever, so one down-and-back cycle takes 1000 ms.
     */
    private fun startBlinkAnimation(holder: ViewHolder?, view: View?) {
        if (view == null) return
        if (holder == null) return
        clearViewAnimation(view)
        if (holder.blinkAnimation == null) {
            holder.blinkAnimation = TranslateAnimation(0f, 0f, 0f, 15f).apply {
                duration = 500
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
        }
        view.startAnimation(holder.blinkAnimation)
    }

    private fun clearViewAnimation(view: View?) {
        if (view == null) return
        view.clearAnimation()
    }

    /**
     * Posts MainGuideEvent with position 0 and a description text; onBindViewHolder calls this
     * only once per binder, 1000 ms after the first bind.
     */
    private fun postDataInitEvent() {
        EventBus.getDefault().post(MainGuideEvent(0, "首页数据初始化"))
    }
}
