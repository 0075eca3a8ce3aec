package com.garrilix.common.model.walk

/** The "my" page settings: the menu (`list`), the quick-tap row (`firstTap`), the avatar and the channel flag. */
class ToolWalkUserModel {
    class Result(
        val list: List<MyList> = emptyList(),
        val firstTap: List<FirstTap> = emptyList(),
        val userInfo: UserInfo = UserInfo(),
        val isVivo: Int = 0,
    ) {
        class MyList(val type: Int = 0, val url: String = "", val title: String = "", var end: Boolean = false)

        class FirstTap(val type: Int = 0, val title: String = "")

        class UserInfo(val pic: String = "")
    }
}
