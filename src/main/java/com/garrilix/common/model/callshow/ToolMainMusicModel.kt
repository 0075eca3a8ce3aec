package com.garrilix.common.model.callshow

/** The music home: the banner (`lunbo`) and the rank tabs (`jingXuanList`). */
class ToolMainMusicModel {
    class Result(val lunbo: List<Lunbo> = emptyList(), val jingXuanList: List<JingXuan> = emptyList()) {
        class Lunbo(val img: String = "", val text: String = "", val targetid: String = "", val type: String = "")

        class JingXuan(val text: String = "", val targetid: String = "")
    }
}
