/*
 * Shows a fixed grid of nine drinks, three to a row, each a name paired with an icon. Tapping one
 * stores its name under SELECT_DRINK_DRINKS_NAME and finishes the activity, so the choice goes
 * back only through the cache, not as an activity result.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentChangeDrinkBinding
import com.garrilix.mfcdw.ui.adapter.ToolDrinkAdapter
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CacheHelper

/** 选择饮品: the picked drink is stored as SELECT_DRINK_DRINKS_NAME and the screen closes. */
class ToolChangeDrinkFragment : BaseDbFragment<BaseViewModel, ToolFragmentChangeDrinkBinding>() {
    /**
     * Created lazily, so it exists by the time initView attaches it and fills it.
     */
    private val drinkAdapter by lazy { ToolDrinkAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.titleBar.setTitle("选择饮品")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        mDatabind.rvDrink.setupRecyclerView(GridLayoutManager(context, 3), drinkAdapter, false)
        // Each item is a name and icon pair; the click handler takes the name from the pair's
        // first element.
        drinkAdapter.setList(listOf(
            "水" to R.mipmap.tool_dw_icon_water_c, "牛奶" to R.mipmap.tool_dw_icon_milk_c, "果汁" to R.mipmap.tool_dw_icon_gz_c,
            "茶" to R.mipmap.tool_dw_icon_tea_c, "豆浆" to R.mipmap.tool_dw_icon_dj_c, "咖啡" to R.mipmap.tool_dw_icon_coffee_c,
            "白酒" to R.mipmap.tool_dw_icon_bj_c, "啤酒" to R.mipmap.tool_dw_icon_pj_c, "其他" to R.mipmap.tool_dw_icon_other_c
        ))
        // The stored value is the Chinese name itself: tapping the fourth cell stores 茶.
        drinkAdapter.setOnItemClickListener { _, _, position ->
            CacheHelper.put("SELECT_DRINK_DRINKS_NAME", drinkAdapter.data[position].first)
            mActivity.finish()
        }
    }
}
