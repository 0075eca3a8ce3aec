package com.garrilix.mfcdw.player

import android.os.Looper
import com.garrilix.mfcdw.player.music.ExoMusicPlayer
import com.garrilix.mfcdw.player.music.ExoMusicPlayer.MusicPlayMode
import com.garrilix.mfcdw.player.music.MusicData
import com.google.android.exoplayer2.ExoPlaybackException
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.IOException
import java.time.Duration

/** The music player plays the stand-in server's half-second tones for real (ExoPlayer under Robolectric). */
@RunWith(RobolectricTestRunner::class)
class ExoMusicPlayerTest {
    private lateinit var server: HttpServer
    private val player = ExoMusicPlayer()

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun start(mode: MusicPlayMode) {
        player.setPlayMode(mode)
        player.playMusic(RuntimeEnvironment.getApplication(), MusicData("晨光序曲", StubServer.baseUrl(server) + "/media/s01.wav", ""))
        player.play()
        runUntil { player.playingState.value == true }
    }

    /** Runs the main looper (and the player's own thread in real time) until [done]. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    @Test
    fun playsOnceToTheEnd() {
        start(MusicPlayMode.PlayOnce)
        runUntil { player.completedState.value == true }
        assertFalse(player.isPlaying())
        assertFalse(player.isPlayRequested())
        assertEquals(500L, player.getDuration())
    }

    @Test
    fun loopKeepsPlayingPastTheEnd() {
        start(MusicPlayMode.Loop)
        val end = System.currentTimeMillis() + 1_500
        runUntil { System.currentTimeMillis() > end }
        assertTrue(player.isPlaying())
        assertFalse(player.completedState.value == true)
    }

    /**
     * The sleep timer runs on the main looper's clock, which ExoPlayer can't follow over half an hour, so the
     * playing changes come from the test as the player would report them.
     */
    @Test
    fun sleepTimerCountsOnlyPlayingTimeThenPausesAndEndsTheMode() {
        val looper = shadowOf(Looper.getMainLooper())
        player.setPlayMode(MusicPlayMode.Play30Min)
        assertTrue(player.isLoopMode())
        player.onIsPlayingChanged(true)
        looper.idleFor(Duration.ofMinutes(10))
        player.onIsPlayingChanged(false)
        // Time spent paused does not count.
        looper.idleFor(Duration.ofMinutes(30))
        player.onIsPlayingChanged(true)
        looper.idleFor(Duration.ofMinutes(19))
        assertTrue(player.isLoopMode())
        assertEquals(true, player.playingState.value)
        looper.idleFor(Duration.ofMinutes(2))
        assertFalse(player.isLoopMode())
        assertEquals(false, player.playingState.value)
    }

    /** Each error of a long session is followed by a recovery that plays again, so none is the one too many. */
    @Test
    fun recoversFromEachOfManyErrorsThatAreEachFollowedByPlay() {
        start(MusicPlayMode.Loop)
        repeat(7) {
            player.onPlayerError(ExoPlaybackException.createForSource(IOException("connection lost")))
            runUntil { player.isReady() && player.isPlaying() }
        }
    }
}
