/*
 * Holds observable player state: the current track, elapsed time text, and the playing and
 * favorite flags. init seeds these to zero time, not playing and not favorite, while currentMusic
 * stays null.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.mfcdw.player.music.MusicData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMusicPlayHuaWeiViewModel : BaseViewModel() {
    val currentMusic = MutableLiveData<MusicData?>()
    val currentTime = MutableLiveData<String?>()
    val playing= MutableLiveData<Boolean>()
    val favorite= MutableLiveData<Boolean>()

    init {
        currentTime.value = "00:00"
        playing.value = false
        favorite.value = false
    }
}
