package com.garrilix.common.model.walk

/** The grid home of the Huawei flavour: songs (`ylist`) grouped by `level`. */
class ToolMainMusicModel {
    class Result(val ylist: List<Ylist> = emptyList()) {
        /** A song (title `mb3Txt1`, audio `mb3`, image `mb3Img1`), or a level header built with spanSize 2, itemType 0. */
        data class Ylist(
            val level: String = "",
            val mb3Txt1: String = "",
            val mb3: String = "",
            val mb3Img1: String = "",
            val spanSize: Int = 1,
            val itemType: Int = 1,
        )
    }
}
