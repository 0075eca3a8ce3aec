/*
 * Shows a three-column grid of selected music fetched through the view model and opens a detail
 * screen for a tapped item. initView wires the binding, status bar inset, grid and click
 * listeners, initData asks the view model for the list, and createObserver feeds each
 * selectedResult value's gd list into the adapter. Both the item body and its ivPlay child open
 * ToolMusicSelectedDetailFragment with the item's targetid and name.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolMusicSelectedFragmentBinding
import com.garrilix.mfcdw.ui.adapter.ToolMusicSelectedAdapter
import com.garrilix.mfcdw.viewmodel.ToolMusicSelectedViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import unnamed.ScreenHelper

class ToolMusicSelectedFragment : BaseDbFragment<ToolMusicSelectedViewModel, ToolMusicSelectedFragmentBinding>() {
    /**
     * Built on first use; the grid setup, both click listeners and the observer all share this
     * single adapter instance.
     */
    private val musicSelectedAdapter: ToolMusicSelectedAdapter by lazy { ToolMusicSelectedAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ClickProxy()
        ScreenHelper.applyStatusBarInset(
            mDatabind.flTranslucent,
            ScreenHelper.getStatusBarHeight(mActivity)
        )

        mDatabind.rvMusicSelected.setupRecyclerView(GridLayoutManager(context, 3), musicSelectedAdapter, false)
        // The position is looked up in adapter.data at click time, so it reads whichever list was
        // last set by the observer.
        musicSelectedAdapter.setOnItemClickListener { _, _, position ->
            startFragment(
                ToolMusicSelectedDetailFragment.newInstance(
                    musicSelectedAdapter.data[position].targetid,
                    musicSelectedAdapter.data[position].name,
                )
            )
        }
        musicSelectedAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // This differs from the plain item click only by passing true as the third
                // argument.
                R.id.ivPlay -> startFragment(
                    ToolMusicSelectedDetailFragment.newInstance(
                        musicSelectedAdapter.data[position].targetid,
                        musicSelectedAdapter.data[position].name,
                        true
                    )
                )
            }
        }
    }

    override fun initData() {
        mViewModel.requestMusicSelected()
    }

    override fun createObserver() {
        super.createObserver()
        // Bound to viewLifecycleOwner so list updates stop once the view is destroyed; a null
        // result hands null to setNewInstance.
        mViewModel.selectedResult.observe(viewLifecycleOwner) {
            musicSelectedAdapter.setNewInstance(it?.gd)
        }
    }

    inner class ClickProxy {

    }
}
