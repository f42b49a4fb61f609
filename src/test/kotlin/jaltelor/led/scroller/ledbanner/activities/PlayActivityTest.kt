/*
 * Tests the full-screen banner: that it takes the main screen's text, font and background, counts
 * each play in SyncSettings, keeps the screen on according to DisplaySettings, loops the chosen
 * song, and ends its drawing thread with its surface. Play starts either from the main screen's
 * play icon or by launching PlayActivity with a TextStyle's JSON under EXTRA_STYLE.
 * ShadowMediaPlayer is told about an empty cache file so the player can be prepared with no real
 * audio.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import app.analytics.MusicPlayer
import app.data.prefs.DisplaySettings
import app.data.prefs.SyncSettings
import app.style.ColorPresets
import app.style.FontType
import app.style.LabelInfo
import app.style.TextStyle
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.view.MarqueeSurfaceView2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayActivityTest {
    @Before
    fun start() = AppHost.startProcess()

    @After
    fun end() = AppHost.endProcess()

    @Test
    fun playShowsTheMainScreensStyleFullScreenCountsThePlayAndExitsOnTheIcon() {
        val main = AppHost.launch(Intent(AppHost.application(), NewMainActivity::class.java), 500) as NewMainActivity
        val song = File(main.cacheDir, "song.mp3").apply { writeText("") }
        // Registers one second of duration and no preparation delay for the empty file, keyed by
        // its file URI, so MusicPlayer can prepare and loop it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main, Uri.fromFile(song)), ShadowMediaPlayer.MediaInfo(1000, 0))
        main.binding.searchInput.setText("ON STAGE")
        main.mainViewModel.font.value = FontType.CONDENSED
        main.mainViewModel.backgroundColors.value = ColorPresets.colorPairs[5]
        main.mainViewModel.song.value = LabelInfo("Song", "", song.path)
        // The play count before starting; one play must raise it by exactly one.
        val plays = runBlocking { SyncSettings.syncInterval.get() }

        main.binding.iconMore.performClick()
        AppHost.run(500)
        val play = AppHost.top() as PlayActivity
        val surface = play.binding.surfaceView
        assertEquals("ON STAGE", surface.text)
        assertSame(FontType.CONDENSED.typeface(play), surface.getGifGenData().paint.typeface)
        assertEquals(ColorPresets.colorPairs[5].primaryColor, surface.getGifGenData().pBack.color)
        assertEquals(plays + 1, runBlocking { SyncSettings.syncInterval.get() })
        // With default settings the keep-screen-on flag must be set; keepScreenOnFollowsTheSetting
        // turns the setting off to see it absent.
        assertTrue(play.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(MusicPlayer.player.isLooping && MusicPlayer.player.isPlaying)

        // the exit icon only acts once a tap has shown it
        play.binding.icon.performClick()
        assertFalse(play.isFinishing)
        Thread.sleep(650) // the icon's clicks are throttled
        // A tap on the surface shows the exit icon; the next click must finish the activity, bring
        // the main screen back on top and reset the player to IDLE.
        surface.performClick()
        play.binding.icon.performClick()
        assertTrue(play.isFinishing)
        AppHost.run(100)
        assertSame(main, AppHost.top())
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(MusicPlayer.player).state)
    }

    @Test
    fun keepScreenOnFollowsTheSetting() {
        val app = AppHost.application()
        // darkMode is the setting this test ties to keep-screen-on; saving false before launch
        // must leave the flag unset.
        runBlocking { DisplaySettings.darkMode.save(false) }
        val style = TextStyle(text = "X", fontFamily = FontType.DEFAULT.name).toJson()
        val play = AppHost.launch(Intent(app, PlayActivity::class.java).putExtra(PlayActivity.EXTRA_STYLE, style), 500)
        assertEquals(0, play.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // the settings objects outlive the test: the next test finds the default again
        runBlocking { DisplaySettings.darkMode.save(true) }
    }

    @Test
    fun theBannersDrawingThreadEndsWithItsSurface() {
        val style = TextStyle(text = "X", fontFamily = FontType.DEFAULT.name).toJson()
        val play = AppHost.launch(Intent(AppHost.application(), PlayActivity::class.java).putExtra(PlayActivity.EXTRA_STYLE, style), 500) as PlayActivity
        val surface = play.binding.surfaceView
        // No real surface is ever created here, so the fake holder's callbacks are called by hand,
        // each over a copied list.
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // renderThread is private and read by reflection; it must be alive after surfaceCreated
        // and no longer alive once surfaceDestroyed returns.
        val thread = MarqueeSurfaceView2::class.java.getDeclaredField("renderThread").apply { isAccessible = true }.get(surface) as Thread
        assertTrue(thread.isAlive)
        holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) }
        assertFalse(thread.isAlive)
    }
}
