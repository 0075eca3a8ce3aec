package com.garrilix.mfcdw.player.music

import java.io.Serializable

/** The track that the music player plays: its title, audio url and cover url. */
data class MusicData(val musicName: String, val musicUrl: String, val imageUrl: String) : Serializable
