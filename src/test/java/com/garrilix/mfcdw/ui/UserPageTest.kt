/*
 * Drives the "my" page and the update dialog under Robolectric against a test server. The first
 * test seeds the cache, hosts the user fragment, checks the names, kept days and menu shown, then
 * opens each entry in turn and checks the screen, activity, dialog, toast or download it produces.
 * The second test shows the update dialog once as forced and once not, pressing back each time to
 * compare whether it stays open.
 */
package com.garrilix.mfcdw.ui

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mfcdw.R
import com.garrilix.mfcdw.Tools
import com.garrilix.mfcdw.Tools.content
import com.garrilix.mfcdw.Tools.opened
import com.garrilix.mfcdw.Tools.shown
import com.garrilix.mfcdw.Tools.texts
import com.garrilix.mfcdw.Tools.waitUntil
import com.garrilix.mfcdw.ui.dialog.Update1DialogFragment
import com.garrilix.mfcdw.ui.fragment.LogOutFragment
import com.garrilix.mfcdw.ui.fragment.ToolAboutUsFragment
import com.garrilix.mfcdw.ui.fragment.ToolBatteryVoiceSettingFragment
import com.garrilix.mfcdw.ui.fragment.ToolUserFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.CacheHelper

/** The "my" page, its menu and every kind of entry on it. */
@RunWith(RobolectricTestRunner::class)
class UserPageTest {
    /**
     * Each test instance starts its own server, which is stopped again after the test.
     */
    private val server = Tools.start()

    @After
    fun stop() = Tools.stop(server)

    /**
     * Clicks the laid-out row whose texts contain title; first throws if no visible row matches.
     * The idles let the list lay out before the click and let its effects run after it.
     */
    private fun tap(list: RecyclerView, title: String) {
        Tools.idle(100)
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }.performClick()
        Tools.idle(100)
    }

    @Test
    fun myPageShowsTheUserAndMenu_countsKeptDays_andEachEntryOpensItsScreen() {
        CacheHelper.put("USER_ID", "1001")
        CacheHelper.put("KEEP_DAY_NUM", 4)
        // The last kept day is stamped 86,400,000 ms (one day) ago, so opening the page counts a
        // new day: 4 becomes the 5 checked below.
        CacheHelper.put("KEEP_DAY_TIMESTAMP", System.currentTimeMillis() - 86_400_000L)
        val user = Tools.host(ToolUserFragment())
        val page = user.requireView()
        // Six entries on a device that isn't Huawei; the Huawei test in the video screens expects
        // eight, including 应用权限说明.
        waitUntil("menu") { user.mDatabind.rvUser.adapter!!.itemCount == 6 }
        Tools.idle(100)
        assertTrue(texts(page).containsAll(listOf("游客", "ID:1001", "5", "用户协议", "检查更新", "关于我们", "隐私政策", "意见反馈", "注销账号")))
        assertFalse("应用权限说明" in texts(page))
        // A second hosted page still reports 5, so opening the page again on the same day does not
        // count another day.
        assertEquals(5, Tools.host(ToolUserFragment()).mViewModel.keptDays.value!!.toInt())

        tap(user.mDatabind.rvMore, "充电提示音")
        opened(user.requireActivity()).shown<ToolBatteryVoiceSettingFragment>()
        tap(user.mDatabind.rvUser, "关于我们")
        assertEquals("版本 1.0.0", opened(user.requireActivity()).shown<ToolAboutUsFragment>().mDatabind.tvVersion.text.toString())
        tap(user.mDatabind.rvUser, "用户协议")
        // Robolectric records the started intent instead of launching it, and nextStartedActivity
        // consumes it.
        val web = shadowOf(user.requireActivity()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("Url")!!.endsWith("/web/page/1"))

        // The update dialog is a child of the user fragment; the server offers version 1.1.0, and
        // confirming it closes the dialog, shows a toast and downloads the apk into the app's
        // external Downloads folder.
        tap(user.mDatabind.rvUser, "检查更新")
        val update = user.childFragmentManager.fragments.filterIsInstance<Update1DialogFragment>().first()
        Tools.idle(100)
        assertTrue(texts(update.requireView()).contains("工具箱新版1.1.0"))
        update.requireView().findViewById<View>(R.id.ok_btn_layout).performClick()
        Tools.idle(100)
        assertFalse(update.isShowing)
        assertTrue(ShadowToast.showedToast("正在下载新版本1.1.0"))
        val apk = java.io.File(user.requireContext().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "工具箱-1.1.0.apk")
        waitUntil("the new version downloaded") { apk.length() > 0 }

        tap(user.mDatabind.rvUser, "注销账号")
        val logOut = opened(user.requireActivity()).shown<LogOutFragment>()
        logOut.mDatabind.tvLogOut.performClick()
        Tools.idle(100)
        // The confirm button is pressed twice, once in each of two successive dialogs that share
        // the id tv_confirm; only then is USER_ID emptied and the activity finishing.
        logOut.requireActivity().content.findViewById<View>(R.id.tv_confirm).performClick()
        Tools.idle(100)
        logOut.requireActivity().content.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("", CacheHelper.getString("USER_ID"))
        assertTrue(logOut.requireActivity().isFinishing)
    }

    @Test
    fun aForcedUpdateCanNotBeDismissed_anOtherCan() {
        fun shown(force: Int): Update1DialogFragment {
            // A fresh activity for each call, so the forced and unforced dialogs don't share a
            // fragment manager.
            val activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
            return Update1DialogFragment.newInstance().also {
                it.showWithInfo(activity.supportFragmentManager, "update", UpdateInfoBean(2, "1.1.0", "新版", force))
                Tools.idle(100)
                // Sends a back key-up to the dialog; a dialog that can be dismissed closes on it.
                it.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
                Tools.idle(100)
            }
        }
        val forced = shown(1)
        assertTrue(forced.isShowing)
        assertEquals(View.GONE, forced.requireView().findViewById<View>(R.id.closeIv).visibility)
        assertFalse(shadowOf(forced.dialog!!).isCancelableOnTouchOutside)
        assertFalse(shown(0).isShowing)
    }
}
