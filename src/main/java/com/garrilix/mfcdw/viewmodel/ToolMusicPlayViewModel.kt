/*
 * Holds observable playback display state: duration and position are preformatted text starting at
 * "0:00", while progress is an integer starting at 0.
 */
package com.garrilix.mfcdw.viewmodel

import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMusicPlayViewModel : BaseViewModel() {
    val title = MutableLiveData<String>("")
    val singer = MutableLiveData<String>("")
    val progress = MutableLiveData<Int>(0)
    val duration = MutableLiveData<String>("0:00")
    val position = MutableLiveData<String>("0:00")
}
