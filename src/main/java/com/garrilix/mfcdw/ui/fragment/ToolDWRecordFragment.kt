/*
 * Binds the view model and this fragment into the layout and observes two LiveData values. It asks
 * for a reload on every resume, so newly recorded drinks appear on return.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.mfcdw.databinding.ToolFragmentDwRecordBinding
import com.garrilix.mfcdw.ui.adapter.ToolWaterRecordAdapter
import com.garrilix.mfcdw.viewmodel.ToolDWRecordViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView

/** 记录: the week's drinks in the chart, day by day, and in the list, newest first. */
class ToolDWRecordFragment : BaseDbFragment<ToolDWRecordViewModel, ToolFragmentDwRecordBinding>() {
    private val recordAdapter by lazy { ToolWaterRecordAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(this)
        mDatabind.rvWaterList.setupRecyclerView(LinearLayoutManager(context), recordAdapter, false)
    }

    override fun createObserver() {
        // dayLabels is read, not observed, so the chart gets labels only if they are set before or
        // together with dayTotals.
        mViewModel.dayTotals.observe(viewLifecycleOwner) { mDatabind.dwLineChart.setData(it, mViewModel.dayLabels.value) }
        // The list is replaced whole on each emission, in the order the view model supplies.
        mViewModel.drinks.observe(viewLifecycleOwner) { recordAdapter.setList(it) }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadRecords()
    }
}
