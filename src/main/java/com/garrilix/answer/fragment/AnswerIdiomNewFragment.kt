/*
 * Hosts the quiz page: it inflates a frame, lays AnswerPageView's done view over it, and fills in
 * the question and one option row per answer from the view model's questionData. Clicks and page
 * callbacks become view model calls, and the view model's LiveData results are observed with the
 * view's lifecycle and passed to the page view. An EventBus subscription, registered in
 * onViewCreated and unregistered in onDestroyView, loads the question again after an ad in the
 * ANSWER_NEXT or ANSWER_REVIVE scene closes. The task and energy dialogs are built on first use
 * and then kept.
 */
package com.garrilix.answer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.answer.view.AnswerPageView
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.event.AdScene
import com.garrilix.common.event.UserWalletWithdrawEvent
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.AdParams
import unnamed.AnswerActionListener
import unnamed.AnswerPageListener

/**
 * The quiz screen, in an activity of its own (from the launcher's quiz tab or the wallet): the question from the
 * server and its options; a picked option is sent, and [AnswerPageView] shows the result over the screen. The page's
 * requests go to the view model, whose answers drive the page view.
 */
class AnswerIdiomNewFragment : Fragment(), AnswerPageListener, AnswerActionListener {
    /**
     * The view model is scoped to this fragment, so it survives a configuration change. It is
     * created on first use in onViewCreated and is also handed to GameTaskDialog.
     */
    private val vm by lazy { ViewModelProvider(this)[AnswerHomeViewModel::class.java] }
    private lateinit var pageView: AnswerPageView
    private var taskDialog: BasePopupView? = null
    private var energyDialog: BasePopupView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast needs fragment_answer_idiom's root to be a FrameLayout. The done view is added
        // last so it sits over the question and options.
        val root = inflater.inflate(R.layout.fragment_answer_idiom, container, false) as FrameLayout
        pageView = AnswerPageView(requireActivity(), this, this)
        pageView.onCreateView(savedInstanceState)
        // The done view stays hidden until a result arrives in resultData.
        pageView.setDoneVisible(false)
        root.addView(pageView.doneView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering here and unregistering in onDestroyView keeps one registration per view;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        val question = view.findViewById<TextView>(R.id.tv_question)
        val options = view.findViewById<LinearLayout>(R.id.ll_options)
        view.findViewById<View>(R.id.tv_tasks).setOnClickListener { showTasks() }
        vm.questionData.observe(viewLifecycleOwner) { bean ->
            pageView.setQuestionBean(bean)
            question.text = bean.questions?.question
            // Each new question replaces the old option rows; a null questions gives an empty
            // question text and no options.
            options.removeAllViews()
            bean.questions?.options.orEmpty().forEach { option ->
                options.addView(layoutInflater.inflate(R.layout.item_answer_option, options, false).apply {
                    (this as TextView).text = option
                    setOnClickListener {
                        // The latest question's lives are read at click time. Worked: 0 lives
                        // opens the energy dialog and sends nothing, while 1 life, or no live at
                        // all, sends the option.
                        val live = vm.questionData.value?.live
                        if (live != null && live.lives <= 0) showLifeEmpty(live) else vm.answer(option)
                    }
                })
            }
        }
        vm.resultData.observe(viewLifecycleOwner) {
            pageView.setDoneVisible(true)
            pageView.showAnswerResult(it)
        }
        vm.pageData.observe(viewLifecycleOwner) { pageView.updateFromPage(it) }
        vm.redListData.observe(viewLifecycleOwner) { pageView.setRedList(it) }
        vm.redData.observe(viewLifecycleOwner) { pageView.showRedPackage(it) }
        vm.livesData.observe(viewLifecycleOwner) {
            // Any emission, even null, closes the energy dialog; only a non-null one is added to
            // the page.
            energyDialog?.dismiss()
            if (it != null) pageView.onLiveAdded(it)
        }
        vm.loadQuestion()
    }

    private fun showTasks() {
        // The dialog is built on the first tap and reused afterwards. Of its four lambdas, the
        // first does nothing, the second opens the wallet, the third refreshes user info and the
        // fourth calls signIn.
        val dialog = taskDialog ?: XPopup.Builder(requireContext()).asCustom(GameTaskDialog(requireContext(), vm,
            {}, { BaseReplaceFragmentActivity.start(UserWalletFragment(), activity) }, { refreshUserInfo() },
            { vm.signIn() })).also { taskDialog = it }
        dialog.show()
    }

    override fun refreshUserInfo() = vm.refreshUserInfo()

    override fun openRedPackage() = vm.loadReds()

    override fun onNextQuestion() = pageView.setDoneVisible(false)

    /** The server keeps a question until it is answered right, so after a wrong answer this loads it again. */
    override fun loadNextQuestion(afterAd: Boolean) = vm.loadQuestion()

    override fun openRed(index: String) = vm.openRed(index)

    override fun openLifeUrl(url: String?) = WebViewActivity.start(activity, url, "", true)

    override fun showLifeEmpty(live: LiveBean?) {
        val dialog = energyDialog ?: XPopup.Builder(requireContext())
            .asCustom(EnergyOverDialog(requireActivity()) { vm.takeLives() }).also { energyDialog = it }
        dialog.show()
    }

    override fun showLifeAd() {
        val activity = requireActivity()
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, LIFE_AD, AdCallback(AdParams(activity, LIFE_AD)))
    }

    /** The ad before the next question, or before a retry after a wrong answer, has closed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdClosed(event: UserWalletWithdrawEvent) {
        // Ads in other scenes are ignored; for these two, the done view is hidden before the
        // question loads.
        if (event.position == AdScene.ANSWER_NEXT || event.position == AdScene.ANSWER_REVIVE) {
            onNextQuestion()
            loadNextQuestion(true)
        }
    }

    override fun onDestroyView() {
        // Observers bound to viewLifecycleOwner stop on their own, but the EventBus registration
        // and the page view must be released here.
        EventBus.getDefault().unregister(this)
        pageView.onDestroy()
        super.onDestroyView()
    }

    private companion object {
        const val LIFE_AD = 5000
    }
}
