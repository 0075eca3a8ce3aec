/*
 * Shows a list of reminder times, seeds eight defaults when storage is empty, lets the user add or
 * edit times through a time-picker dialog, and toggles each reminder on or off as a calendar
 * entry. Tapping a row or its switch first records the row index and item in position and
 * currentBean, which clickAddNotify and updateNotify then read. Toggling checks calendar write
 * permission; if it is denied, a dialog leads to the permission launcher, whose callback resumes
 * the toggle only when every requested permission was granted. Each change is persisted through
 * dataUtils.
 */
package com.garrilix.mfcdw.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.garrilix.common.bean.walk.ToolDwNotifyBean
import com.garrilix.common.dialog.PermissionDialog
import com.garrilix.common.utils.calendarutil.CalendarDwNotifyUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.databinding.ToolFragmentDwNotifyBinding
import com.garrilix.mfcdw.ui.adapter.ToolDwNotifyAdapter
import com.garrilix.mfcdw.ui.dialog.SelectNotifyTimeDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DwNotifyDataUtils
import unnamed.PermissionDialogListener

class ToolDWNotifyFragment : BaseDbFragment<BaseViewModel, ToolFragmentDwNotifyBinding>() {

    private val dwNotifyAdapter by lazy {
        ToolDwNotifyAdapter()
    }
    private val dataUtils by lazy {
        DwNotifyDataUtils(mActivity)
    }
    private var beans: MutableList<ToolDwNotifyBean>? = null
    /**
     * The item last tapped, shared by the edit dialog and the toggle; it stays null until a row is
     * tapped.
     */
    private var currentBean: ToolDwNotifyBean? = null
    /**
     * Adapter index of currentBean, used to refresh only that row after a toggle.
     */
    private var position = 0

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts. The
     * callback compares granted entries with all results: for example, READ granted and WRITE
     * denied gives 1 of 2, so only the toast appears.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
        val granted = results.filter { it.value }
        val grantedKeys = granted.mapNotNull { it.key }

        // 所有申请的权限都已授予
        if (grantedKeys.size == results.size) {
            updateNotify()
        } else {
            ToastUtils.showToast("缺少读写日历权限，无法开启提醒哦~")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Defaults are seeded only when nothing is stored. Later calls, after an add or edit, just
        // reload the stored list into the adapter.
        if (dataUtils.getBeans().isEmpty()) {
            dataUtils.addBean(ToolDwNotifyBean("08:00"))
            dataUtils.addBean(ToolDwNotifyBean("09:00"))
            dataUtils.addBean(ToolDwNotifyBean("11:30"))
            dataUtils.addBean(ToolDwNotifyBean("13:30"))
            dataUtils.addBean(ToolDwNotifyBean("15:30"))
            dataUtils.addBean(ToolDwNotifyBean("17:30"))
            dataUtils.addBean(ToolDwNotifyBean("19:30"))
            dataUtils.addBean(ToolDwNotifyBean("20:30"))
        }
        beans = dataUtils.getBeans()
        dwNotifyAdapter.setList(beans)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = this

        dwNotifyAdapter.apply {
            // Registering the ids sends taps on these views to the child listener instead of the
            // row listener; only switchIv leads to an action there.
            addChildClickViewIds(R.id.timeTv, R.id.switchIv)
            setOnItemClickListener { _, _, position ->
                this@ToolDWNotifyFragment.position = position
                this@ToolDWNotifyFragment.currentBean = data[position]
                // A row tap opens the edit path, not the add path.
                clickAddNotify(false)
            }
            setOnItemChildClickListener { adapter, view, position ->
                this@ToolDWNotifyFragment.position = position
                currentBean = dwNotifyAdapter.data[position]

                when (view.id) {
                    R.id.switchIv -> {
                        checkPermissionAndUpdate()
                    }
                }
            }
        }
        mDatabind.recyclerView.adapter = dwNotifyAdapter
    }

    fun clickAddNotify(isAdd: Boolean) {
        // An edit returns without a dialog while the tapped reminder is switched on.
        if (!isAdd && currentBean?.dwNotifySwitch == 1) {
            return
        }
        XPopup.Builder(mActivity).asCustom(
            SelectNotifyTimeDialog(mActivity) {
            if (isAdd) {
                // A false result from addBean is reported as a reminder for that time already
                // existing.
                if (dataUtils.addBean(ToolDwNotifyBean(it, 0))) {
                    ToastUtils.showToast("添加成功！")
                    initData()
                } else {
                    ToastUtils.showToast("当前时间段提醒已存在！")
                }
            } else if (currentBean != null && dataUtils.updateBean(currentBean, it)) {
                ToastUtils.showToast("修改成功！")
                initData()
            } else {
                ToastUtils.showToast("当前时间段提醒已存在！")
            }
        }).show()
    }

    private fun checkPermissionAndUpdate() {
        // Only WRITE_CALENDAR is checked here, while the launcher requests both read and write.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_DENIED) {
            showPermissionDialog()
        } else {
            updateNotify()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateNotify() {
        if (currentBean == null) return
        // The switch flag flips between 0 and 1 and the calendar entry is added or removed to
        // match. Any other value changes nothing, but the row is still refreshed and saved.
        if (currentBean?.dwNotifySwitch == 0) {
            // 开启
            currentBean?.dwNotifySwitch = 1
            CalendarDwNotifyUtil(mActivity, currentBean!!.dwNotifyTime).addNotify(true)
        } else if (currentBean?.dwNotifySwitch == 1){
            // 关闭
            currentBean?.dwNotifySwitch = 0
            CalendarDwNotifyUtil(mActivity, currentBean!!.dwNotifyTime).removeNotify(true)
        }
        dwNotifyAdapter.notifyItemChanged(position)
        // The bean is persisted after the row refresh, so the stored switch state follows the UI.
        dataUtils.saveBean(currentBean)
    }

    private fun showPermissionDialog() {
        PermissionDialog(mActivity).apply {
            setListener(object : PermissionDialogListener {
                override fun onCancel() {
                    ToastUtils.showToast("需要授权读写日历权限，才能设置提醒哦")
                }

                override fun onConfirm() {
                    permissionLauncher.launch(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
                }
            })
            setTitle("是否确认开启权限？")
            setContent("为了能给您设置提醒，请允许读写日历权限")
            show()
        }
    }

    override fun layoutId() = R.layout.tool_fragment_dw_notify

    fun backPressed() {
        // Delegates to the host activity's back handling.
        mActivity?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
