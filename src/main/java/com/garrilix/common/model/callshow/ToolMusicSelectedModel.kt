package com.garrilix.common.model.callshow

/** The playlists grid (`gd`); a playlist's sounds are asked for by its `targetid`. */
class ToolMusicSelectedModel {
    class Result(val gd: MutableList<Gd> = mutableListOf()) {
        class Gd(val targetid: String = "", val name: String = "")
    }
}
