/*
 * A popup that binds the rank layout to the shared home view model, observes its rank data and
 * requests it once on creation; pull-to-refresh requests it again. Each answer is split: the first
 * three entries fill the three top views, the rest go to the recycler, and the user's own entry
 * binds to the layout.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogRankBinding
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.RankBean
import com.lxj.xpopup.core.CenterPopupView

/** The quiz rank from the server: the first three, the rest as a list, and the user's own row. Pull to reload. */
@SuppressLint("ViewConstructor")
class RankDialog(context: Context, private val vm: AnswerHomeViewModel) : CenterPopupView(context) {
    private val adapter = object : BaseQuickAdapter<RankBean.Result.RankItemBean, BaseViewHolder>(R.layout.item_rank) {
        override fun convert(holder: BaseViewHolder, item: RankBean.Result.RankItemBean) {
            holder.itemView.findViewById<TextView>(R.id.tv_item_rank).text = item.rank.toString()
            holder.itemView.findViewById<TextView>(R.id.tv_item_name).text = item.nickname
            holder.itemView.findViewById<TextView>(R.id.tv_item_score).text = item.score.toString()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_rank

    override fun onCreate() {
        val binding = DataBindingUtil.bind<DialogRankBinding>(popupImplView) ?: return
        binding.lifecycleOwner = this
        binding.setDialog(ClickProxy())
        binding.setViewModel(vm)
        binding.rvRank.layoutManager = LinearLayoutManager(context)
        binding.rvRank.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { vm.loadRank() }
        vm.rankData.observe(this) { rank ->
            val list = rank.list.orEmpty()
            // Any answer that arrives ends the refresh spinner, whether the pull or the first load
            // asked for it.
            binding.refreshLayout.isRefreshing = false
            // getOrNull gives null past the list's end, so with two entries the third top view is
            // cleared.
            listOf(binding.firstThreeOne, binding.firstThreeTwo, binding.firstThreeThree)
                .forEachIndexed { i, view -> view.setItem(list.getOrNull(i)) }
            // With 10 entries, entries 4 to 10 (seven rows) go to the list; with three or fewer it
            // is empty.
            adapter.setList(list.drop(3))
            binding.setItem(rank.mine)
            // Counts the whole list, the top three included.
            binding.tvCount.text = "共${list.size}人"
        }
        vm.loadRank()
    }

    inner class ClickProxy {
        fun onCloseClick() = dismiss()
    }
}
