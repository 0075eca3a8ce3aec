/*
 * Every search, typed or picked from a history label, goes through the private search. It ignores
 * blank words, puts the word back in the input, records it in history and SEARCH_WORD, swaps the
 * history panel for the results pager, and posts the word on appViewModel.searchWordEvent for the
 * two result pages. History comes back from the view model's LiveData into the label view.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.garrilix.common.app.appViewModel
import com.garrilix.mfcdw.databinding.ToolFragmentSearchSoundBinding
import com.garrilix.mfcdw.ui.dialog.DeleteSearchHistoryDialog
import com.garrilix.mfcdw.viewmodel.SearchSoundViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.setupFragments
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lxj.xpopup.XPopup
import unnamed.CacheHelper

/**
 * 搜索：铃声和视频。A search stores the word (SEARCH_WORD) and the history, and hands the word to the two result pages.
 */
class ToolSearchSoundFragment : BaseDbFragment<SearchSoundViewModel, ToolFragmentSearchSoundBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxy(ProxyClick())
        mDatabind.titleBar.setTitle("搜索")
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        // The listener returns true only for the search action, which consumes it; other IME
        // actions are passed on.
        mDatabind.searchInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) ProxyClick().search() }
        }
        // A label click searches the stored word directly, without trimming; data is cast to
        // String, so every label must hold a String.
        mDatabind.labelsView.setOnLabelClickListener { _, data, _ -> search(data as String) }
        // The page order must match the label order: 铃声 for sounds first, 视频 for videos second.
        setupFragments(mDatabind.viewPager, this, arrayListOf<Fragment>(ToolSearchSoundResultFragment(), ToolSearchVideoResultFragment()))
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.viewPager, listOf("铃声", "视频"), true, 3)
    }

    override fun createObserver() {
        mViewModel.history.observe(viewLifecycleOwner) { mDatabind.labelsView.setLabels(it) }
    }

    private fun search(word: String) {
        if (word.isBlank()) return
        // Puts a clicked label's word into the box, so a later search from the box repeats it.
        mDatabind.searchInput.setText(word)
        mViewModel.addHistory(word)
        // The word is stored before the event is posted, so a page that reads SEARCH_WORD when the
        // event arrives can find the new word.
        CacheHelper.put("SEARCH_WORD", word)
        mDatabind.contentLayout.visibility = View.GONE
        mDatabind.searchLayout.visibility = View.VISIBLE
        // Setting value on LiveData must happen on the main thread. Searching the same word again
        // posts it again, and observers receive it again.
        appViewModel.searchWordEvent.value = word
    }

    inner class ProxyClick {
        /**
         * Trims the box's text first, so an empty box or one of only spaces does nothing.
         */
        fun search() = search(mDatabind.searchInput.text.toString().trim())

        fun clearHistory() {
            // History is cleared only from the dialog's confirm callback.
            XPopup.Builder(mActivity).asCustom(DeleteSearchHistoryDialog(mActivity) { mViewModel.clearHistory() }).show()
        }
    }
}
