package com.garrilix.mfcdw.player.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.math.abs

/**
 * Decides which pages of a video pager hold a player. The page that was last asked to play becomes [activeIndex];
 * it and its neighbours are active and keep players. Once the current page is ready or has played [autoPlayDelay] ms,
 * the next neighbour is asked to preload through [visibleIndex], an offset from [currentIndex].
 */
class ListControl {
    val activeIndex = MutableLiveData<Int>()
    private val visible = MutableLiveData(0)
    val visibleIndex: LiveData<Int> = visible

    /** The page that last asked to play; a new one restarts preloading from itself. */
    var currentIndex = 0
        set(value) {
            if (field != value) {
                field = value
                visible.value = 0
            }
        }

    /** Set by the pager while the user flings, so that pages wait longer before loading. */
    var isFastScroll = false
    var autoPlayDelay = 1000L

    /** The url of the page on screen. */
    var playingUrl = ""
        private set

    fun setPlayingUrl(url: String) {
        playingUrl = url
    }

    fun isActiveIndex(index: Int): Boolean {
        val active = activeIndex.value ?: return false
        return abs(index - active) <= 1
    }

    /** The page at the visible offset is ready: the page after it may preload. */
    fun notifyReady() {
        val next = (visible.value ?: 0) + 1
        if (isActiveIndex(currentIndex + next)) visible.value = next
    }

    /** The current page has been playing for a while: its next neighbour may preload. */
    fun notifyAutoPlay() {
        if (isActiveIndex(currentIndex + 1)) visible.value = 1
    }
}
