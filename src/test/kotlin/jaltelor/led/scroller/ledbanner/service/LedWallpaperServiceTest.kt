/*
 * Drives the live-wallpaper path end to end. The main screen's wallpaper icon stores the current
 * banner style as JSON in AppSettings.fontFamily and starts the live-wallpaper chooser, pointed at
 * LedWallpaperService. An engine from that service then reads the stored style and draws its text
 * and colours into a bitmap-backed surface. After WallpaperResetTask stores a second style, hiding
 * and showing the engine makes it redraw in the new colours. Some steps complete only after the
 * looper is idled and time passes, so each check polls through waitFor.
 */
package jaltelor.led.scroller.ledbanner.service

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import app.data.prefs.AppSettings
import app.style.ColorPresets
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LedWallpaperServiceTest {
    @Before
    fun start() = AppHost.startProcess()

    @After
    fun end() = AppHost.endProcess()

    @Test
    fun theWallpaperButtonHandsTheStyleToTheEngineThatDrawsItAndFollowsChanges() {
        val activity = AppHost.launch(Intent(AppHost.application(), NewMainActivity::class.java), 300) as NewMainActivity
        // The view model must report loaded before the text and colours are set and the style is
        // built from them.
        waitFor { activity.mainViewModel.loaded.value == true }
        val red = ColorPresets.alternateColorGroups[1]
        activity.binding.searchInput.setText("WALL")
        activity.mainViewModel.colors.value = red
        // Runs the posted updates so that buildConfig below sees the new text and colours.
        idle()
        val style = activity.mainViewModel.buildConfig()

        activity.binding.iconI.performClick()
        var chooser: Intent? = null
        // nextStartedActivity hands out each started intent only once, so the one found is kept in
        // chooser.
        waitFor { shadowOf(AppHost.application()).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser!!.action)
        assertEquals(
            ComponentName(activity, LedWallpaperService::class.java),
            chooser!!.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        // The button also stored the built style as JSON; reading the setting blocks on its
        // suspending get.
        assertEquals(style.toJson(), runBlocking { AppSettings.fontFamily.get() })

        // The engine comes from a created service, as the wallpaper system would get it.
        val engine = Robolectric.setupService(LedWallpaperService::class.java).onCreateEngine() as LedWallpaperService.LedEngine
        val surface = BitmapHolder(400, 200)
        // Sizes the engine to the 400 by 200 bitmap before it is shown, so it has a frame to draw
        // into.
        engine.onSurfaceChanged(surface, 0, 400, 200)
        engine.onVisibilityChanged(true)
        // The engine's text equals the typed WALL only after it has read the stored style.
        waitFor { engine.text == "WALL" }
        // Advancing the main looper by 100 ms lets a frame be drawn into the bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(pixels(surface.bitmap, red.colors.first()) > 0)

        // a style set later reaches the engine when it is shown again
        val green = ColorPresets.alternateColorGroups[2]
        // Stores a style that differs from the first only in its colours.
        runBlocking { WallpaperResetTask(style.copy(colors = green.colors)).run() }
        engine.onVisibilityChanged(false)
        engine.onVisibilityChanged(true)
        waitFor { engine.colors == green.colors }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(pixels(surface.bitmap, green.colors.first()) > 0)
        // No pixel of the old colour is left, so the new frame covered the whole surface;
        // BitmapHolder keeps earlier drawing otherwise.
        assertEquals(0, pixels(surface.bitmap, red.colors.first()))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tries the check up to 250 times, idling the main looper and sleeping 20 ms after each miss
     * (about 5 s of sleep in all), then fails with "timed out"; the sleep gives work off the main
     * thread time to finish.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            idle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Counts pixels exactly equal to an ARGB colour; getPixels fills the array row by row with the
     * bitmap width as stride, so a blended edge pixel does not count.
     */
    private fun pixels(bitmap: Bitmap, color: Int): Int {
        val all = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(all, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return all.count { it == color }
    }

    /** A wallpaper surface whose canvas draws into a bitmap. */
    private class BitmapHolder(width: Int, height: Int) : SurfaceHolder {
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        /**
         * Each lock returns a new Canvas over the same bitmap, so what an earlier frame drew stays
         * unless a later frame paints over it.
         */
        override fun lockCanvas() = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?) = lockCanvas()
        /**
         * Nothing to post: the drawing is already in the bitmap.
         */
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
        /**
         * There is no real surface behind this holder.
         */
        override fun getSurface(): Surface? = null
        override fun addCallback(callback: SurfaceHolder.Callback) {}
        override fun removeCallback(callback: SurfaceHolder.Callback) {}
        override fun isCreating() = false
        @Deprecated("Deprecated in Java") override fun setType(type: Int) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }
}
