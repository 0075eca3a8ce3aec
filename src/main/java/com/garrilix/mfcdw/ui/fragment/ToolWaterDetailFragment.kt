/*
 * Tracks daily water intake against a target, keeping every value as a string in CacheHelper: the
 * target under USER_DRINK_WATER, the cup size and drink under SELECT_DRINK_WATER and
 * SELECT_DRINK_DRINKS_NAME, and the day's total under TODAY_DRINK_WATER with a day stamp in
 * DRINK_WATER_TIME_MILLIS. initView sets the seek bar and the target labels, and its listener
 * saves each new target. onResume calls refreshDrinkInfo, which reloads the drink and zeroes the
 * total when the stamp is not today. Logging a cup writes a WaterEntity to the database and adds
 * the cup size to the total, and updateProgress turns the total and the target into the ring's
 * percentage.
 */
package com.garrilix.mfcdw.ui.fragment

import android.os.Bundle
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentWaterDetailBinding
import com.garrilix.mfcdw.ui.dialog.SelectWaterDialog
import com.garrilix.mfcdw.viewmodel.ToolWaterDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import com.xw.repo.BubbleSeekBar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.CacheHelper
import unnamed.ImageLoader
import unnamed.TimeFormatter
import com.garrilix.mvvm.room.database.WaterEntity
import kotlin.math.ceil

class ToolWaterDetailFragment : BaseDbFragment<ToolWaterDetailViewModel, ToolFragmentWaterDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxyClick = ProxyClick()
        // Shown with an "ml" suffix, as refreshDrinkInfo and the cup dialog show it.
        mViewModel.getCupSize().value = "${CacheHelper.getString("SELECT_DRINK_WATER", "50")}ml"
        mDatabind.bubbleSeekbar.setProgress(CacheHelper.getString("USER_DRINK_WATER", "1500").toFloat())
        // 初始化UI显示与SeekBar状态
        val savedProgress = CacheHelper.getString("USER_DRINK_WATER", "1500")
        mDatabind.bubbleSeekbar.setProgress(savedProgress.toFloat())

        // 同步更新ViewModel显示
        mViewModel.getTarget().value = savedProgress
        mViewModel.getTargetLabel().value = "${savedProgress}ml"
        mViewModel.getTargetSuffix().value = "/${savedProgress}ml"
        // 监听滚动变化事件
        mDatabind.bubbleSeekbar.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListenerAdapter() {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, i: Int, v: Float, b: Boolean) {
                // 更新ViewModel显示
                val value = (ceil(i / 100.0) * 100).toInt()
                mViewModel.getTarget().value = "$value"
                mViewModel.getTargetLabel().value = "${value}ml"
                mViewModel.getTargetSuffix().value = "/${value}ml"
                // 保存目标饮水量
                CacheHelper.put("USER_DRINK_WATER", "$value")
                // Runs after the put above because updateProgress reads the target back from the
                // cache, not from the view model.
                this@ToolWaterDetailFragment.updateProgress()
            }
        })
    }

    private fun refreshDrinkInfo() {
        // 同步更新ViewModel显示
        mViewModel.getDrinkName().value = CacheHelper.getString("SELECT_DRINK_DRINKS_NAME", "水")
        mViewModel.getCupSize().value = "${CacheHelper.getString("SELECT_DRINK_WATER", "50")}ml"
        // Names other than the nine listed load no image, leaving whatever ivSelectDrink showed
        // before.
        when (CacheHelper.getString("SELECT_DRINK_DRINKS_NAME", "水")) {
            "水" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_water_c,
                    mDatabind.ivSelectDrink
                )
            }

            "牛奶" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_milk_c,
                    mDatabind.ivSelectDrink
                )
            }

            "果汁" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_gz_c,
                    mDatabind.ivSelectDrink
                )
            }

            "茶" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_tea_c,
                    mDatabind.ivSelectDrink
                )
            }

            "豆浆" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_dj_c,
                    mDatabind.ivSelectDrink
                )
            }

            "咖啡" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_coffee_c,
                    mDatabind.ivSelectDrink
                )
            }

            "白酒" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_bj_c,
                    mDatabind.ivSelectDrink
                )
            }

            "啤酒" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_pj_c,
                    mDatabind.ivSelectDrink
                )
            }

            "其他" -> {
                ImageLoader.loadImage(
                    activity,
                    R.mipmap.tool_dw_icon_other_c,
                    mDatabind.ivSelectDrink
                )
            }
        }
        // 检查当前时间与上次记录时间是否在同一天
        if (TimeFormatter.isToday(CacheHelper.getString("DRINK_WATER_TIME_MILLIS", "0").toLong())) {
            // 同一天，显示当前数量
            mViewModel.getTodayTotal().value = CacheHelper.getString("TODAY_DRINK_WATER", "0")
        } else {
            // 新的一天，清除数据并初始化
            CacheHelper.put("DRINK_WATER_TIME_MILLIS", "${System.currentTimeMillis()}")
            // A missing stamp reads as 0 ms, which is not today, so a first visit takes this
            // branch, stamps the current time and starts the total at 0.
            CacheHelper.put("TODAY_DRINK_WATER", "0")
            mViewModel.getTodayTotal().value = "0"
        }
        // Called here so the ring matches the total that was just read or reset.
        this.updateProgress()
    }

    private fun updateProgress() {
        // Integer percentage, truncated before conversion to Float: 750 * 100 / 1500 = 50 and 1000
        // * 100 / 1500 = 66. A total above the target gives more than 100, so 3000 against 1500
        // gives 200.
        val progress: Float =
            (CacheHelper.getString("TODAY_DRINK_WATER", "0")
                .toLong() * 100 / CacheHelper.getString("USER_DRINK_WATER", "1500")
                .toLong()).toFloat()
        mDatabind.circularProgress.progress = progress

    }

    private fun addTodayDrinkWater() {
        // The insert runs on GlobalScope, not tied to this fragment's lifecycle. The cached total
        // below is updated at once without waiting for it, and a failed insert is only printed
        // while the total still grows.
        GlobalScope.launch {
            val info = WaterEntity(drinkType = CacheHelper.getString("SELECT_DRINK_DRINKS_NAME", "水"), drinkWater = CacheHelper.getString("SELECT_DRINK_WATER","50"))
            try {
                DatabaseManager.getDatabase().getWaterDao().insert(info)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 检查当前时间与上次记录时间是否在同一天
        if (TimeFormatter.isToday(CacheHelper.getString("DRINK_WATER_TIME_MILLIS", "0").toLong())) {
            // 同一天，累加喝水数量
            val count = CacheHelper.getString("TODAY_DRINK_WATER", "0").toLong() + CacheHelper.getString("SELECT_DRINK_WATER", "50").toLong()
            // Example: 500 already logged plus a cup size of 50 stores 550.
            CacheHelper.put("TODAY_DRINK_WATER", "$count")
            mViewModel.getTodayTotal().value = "$count"
        } else {
            // 新的一天，清除数据并初始化
            CacheHelper.put("DRINK_WATER_TIME_MILLIS", "${System.currentTimeMillis()}")
            // On a new day the total restarts at this cup's size, so a 250 cup leaves
            // TODAY_DRINK_WATER at 250.
            val count = CacheHelper.getString("SELECT_DRINK_WATER", "50").toLong()
            CacheHelper.put("TODAY_DRINK_WATER", "$count")
            mViewModel.getTodayTotal().value = "$count"
        }
    }

    inner class ProxyClick {
        fun onToggleTextClick() {
            mViewModel.getVisible().value = true
        }

        fun onShapeFrame2Click() {
            activity?.let {
                XPopup.Builder(it)
                    .asCustom(
                        SelectWaterDialog(it) {
                        // Only the cup-size label is refreshed from the cache here; the icon and
                        // the total stay as they are until refreshDrinkInfo runs again on resume.
                        mViewModel.getCupSize().value = "${CacheHelper.getString("SELECT_DRINK_WATER")}ml"
                        // 更新页面数据
                    }).show()
            }
        }

        fun onShapeFrame3Click() {
            // When this fragment resumes afterwards, refreshDrinkInfo rereads the drink name and
            // cup size from the cache.
            BaseReplaceFragmentActivity.start(ToolChangeDrinkFragment(),activity)
        }

        fun onShapeFrame1Click() {
            addTodayDrinkWater()
            // addTodayDrinkWater has already stored the new total in the cache, so this redraws
            // the ring with it.
            updateProgress()
        }
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_water_detail
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a day rollover and cache values set elsewhere show when the
        // user comes back.
        refreshDrinkInfo()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
