package com.garrilix.common.bean.walk

/** The step page's tasks; [status] 0 open, 1 started (its gold can be claimed), 2 claimed. */
class HomeTask(val data: DataBean? = null) {
    class DataBean(val list: List<ListBean>? = null) {
        class ListBean(val task_id: String = "", val name: String = "", val gold: Int = 0, var status: Int = 0)
    }
}

/** The server's step data: today's steps and the hundred-yuan tasks. */
class BaiYuanListBean(val steps: Int = 0, val list: List<HomeTask.DataBean.ListBean>? = null)

/** A sign-in: the run of days it makes and its gold. */
class SignRewardBean(val day: Int = 0, val gold: Int = 0)

/** The sign-in entry of the header: days signed in a row, today's gold, and whether today is signed. */
class HomeSignTask(val day: Int = 0, val gold: Int = 0, val is_sign: Boolean = false)

/** The gold of a floating slot. */
class FlowRewardBean(val gold: Int = 0, val user_gold: Int = 0)

/** The cash the user may withdraw, the amounts on offer and the rule. */
class HomeWithdrawMoneyInfo(val money: String? = null, val options: List<String>? = null, val tips: String? = null)

/** A payout that went through. */
class WithdrawResult(val money: String? = null, val out_trade_no: String? = null)

/** An app that the header recommends, with where to get it and the stores that list it. */
class JumpAppDataBean(
    val logo: String? = null,
    val btn_text: String? = null,
    val desc: String? = null,
    val down_link: String? = null,
    val pkg_name: String? = null,
    val yd_app_id: Int? = null,
    val online_xiaomi: Boolean? = null,
    val online_huawei: Boolean? = null,
    val online_oppo: Boolean? = null,
    val online_vivo: Boolean? = null,
)
