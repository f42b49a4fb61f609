/*
 * Drives the main editing screen and checks that text, colour, font, size, speed, blink and the
 * stored style reach the rendered banner, and that two icons open the right screens. Each test
 * runs between AppHost.startProcess and AppHost.endProcess, then uses open() to launch the
 * activity and wait until its view model reports the stored style as loaded. Changes go through
 * the binding's views, idle() drains the main looper, and results are judged by counting pixels of
 * one exact colour in the bitmap createBitmap returns.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.ColorPaletteAdapter
import app.data.prefs.AppSettings
import app.guide.ScrollDirection
import app.style.BlinkSettings
import app.style.ColorPresets
import app.style.FontType
import app.style.ModeState
import app.style.TextSizeSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import jaltelor.led.scroller.ledbanner.AppHost
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import kotlinx.coroutines.runBlocking

/**
 * Lazy loading defers creating the Application until AppHost asks for it; native graphics mode
 * makes bitmaps hold really rendered pixels, which every pixel count here depends on.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewMainActivityTest {
    @Before
    fun start() = AppHost.startProcess()

    @After
    fun end() = AppHost.endProcess()

    @Test
    fun typedTextIsWhatThePreviewDrawsAndAnEmptyTextHidesPlay() {
        val activity = open()
        val b = activity.binding
        b.searchInput.setText("HELLO")
        idle()
        // The first colour of the current text group is the one drawn for the text, so its pixel
        // count stands for how much text is visible.
        val textColor = activity.mainViewModel.colors.value!!.colors.first()
        // Only pixels exactly equal to the text colour count, so anti-aliased edges add nothing;
        // above zero means some text was drawn.
        assertTrue(pixels(activity.createBitmap()!!, textColor) > 0)
        assertEquals(View.VISIBLE, b.iconMore.visibility)

        // Clearing the text must leave no text-coloured pixel, hide the play icon and dim the
        // footer to half opacity.
        b.searchInput.setText("")
        idle()
        assertEquals(0, pixels(activity.createBitmap()!!, textColor))
        assertEquals(View.GONE, b.iconMore.visibility)
        assertEquals(0.5f, b.footerText.alpha)
    }

    @Test
    fun colourFontSizeSpeedDirectionAndBlinkChangeThePreview() {
        val activity = open()
        val b = activity.binding
        b.searchInput.setText("LED")
        idle()

        // the second swatch of the text palette
        val red = ColorPresets.alternateColorGroups[1].colors.first()
        // The second swatch on the first page of the text palette selects the first colour of
        // alternate colour group 1.
        swatches(b.viewPagerA).colorTwo.performClick()
        idle()
        assertTrue(pixels(activity.createBitmap()!!, red) > 0)

        // a font from the font sheet
        b.panelA.performClick()
        idle()
        // The font sheet is a dialog; its list is measured and laid out at 400 by 800 by hand so
        // the RecyclerView has view holders that findViewHolderForAdapterPosition can return.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(jaltelor.led.scroller.ledbanner.R.id.fontRv)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        // Rows follow FontType ordinals, so SERIF's ordinal is the SERIF row.
        list.findViewHolderForAdapterPosition(FontType.SERIF.ordinal)!!.itemView.performClick()
        idle()
        assertEquals(FontType.SERIF.displayName(), b.subtitleText.text.toString())
        // assertSame requires the very Typeface instance FontType returns, not an equal one.
        assertSame(FontType.SERIF.typeface(activity), b.surfaceView.getGifGenData().paint.typeface)

        // a larger text size draws more of the text
        val before = pixels(activity.createBitmap()!!, red)
        // Seek bar positions are enum ordinals: the progress selects the TextSizeSettings entry
        // whose value the surface must then report.
        b.seekBarB.progress = TextSizeSettings.LARGE.ordinal
        idle()
        assertEquals(TextSizeSettings.LARGE.value, b.surfaceView.textSize)
        assertTrue(pixels(activity.createBitmap()!!, red) > before)

        // Speed is set on seekBarC but checked only after iconClose is clicked, together with a
        // NONE direction and the speed's tip shown as the hint.
        b.seekBarC.progress = ModeState.FASTEST.ordinal
        b.iconClose.performClick()
        idle()
        assertEquals(ModeState.FASTEST.value, b.surfaceView.getGifGenData().scrollSpeed)
        assertEquals(ScrollDirection.NONE.ordinal, b.surfaceView.getGifGenData().direction)
        assertEquals(ModeState.FASTEST.tip, b.hintText.text.toString())

        // blink: over a few of its periods, frames with and without the text
        b.seekBarA.progress = BlinkSettings.SLOW.ordinal
        idle()
        val frames = (1..3).map {
            // Each step moves the main looper clock on by one SLOW blink period; value is taken as
            // seconds, so a value of 0.5 would give 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((BlinkSettings.SLOW.value * 1000).toLong()))
            pixels(activity.createBitmap()!!, red)
        }
        // The frame counts serve as the failure message; the test passes only if at least one
        // frame has no text and at least one has some.
        assertTrue(frames.toString(), frames.any { it == 0 } && frames.any { it > 0 })
    }

    @Test
    fun leavingAndReopeningBringsTheSameStyleBack() {
        val first = open()
        val b = first.binding
        b.searchInput.setText("AGAIN")
        swatches(b.viewPagerA).colorThree.performClick()
        swatches(b.viewPagerB).colorFour.performClick()
        b.seekBarA.progress = BlinkSettings.FAST.ordinal
        b.seekBarB.progress = TextSizeSettings.SMALL.ordinal
        b.seekBarC.progress = ModeState.SLOW.ordinal
        b.iconSettings.performClick()
        // The font is set straight on the view model rather than through the sheet.
        first.mainViewModel.font.value = FontType.MONO
        idle()
        // buildConfig gives the style that must be found in storage as JSON and rebuilt unchanged
        // after reopening.
        val style = first.mainViewModel.buildConfig()
        first.finish()
        AppHost.run(100)
        // the style is written on leaving, off the main thread
        repeat(250) {
            // Polls up to 250 rounds of AppHost.run(20) plus a 20 ms sleep until the stored JSON
            // matches; if it never does, the assertions below report the mismatch.
            if (runBlocking { AppSettings.fontSize.get() } != style.toJson()) {
                AppHost.run(20)
                Thread.sleep(20)
            }
        }

        val again = open()
        assertEquals(style, again.mainViewModel.buildConfig())
        assertEquals("AGAIN", again.binding.searchInput.text.toString())
        // The fourth background swatch maps to colorPairs[3], since indices start at 0.
        assertEquals(ColorPresets.colorPairs[3].primaryColor, again.binding.surfaceView.getGifGenData().pBack.color)
        assertEquals(BlinkSettings.FAST.ordinal, again.binding.seekBarA.progress)
        // The stored background must be a real colour, so the equality above cannot pass on two
        // transparent values.
        assertNotEquals(Color.TRANSPARENT, style.backgroundColor)
    }

    @Test
    fun thePurchaseButtonOpensThePurchasePage() {
        // iconH must leave the purchase screen on top after AppHost.run(300).
        open().binding.iconH.performClick()
        AppHost.run(300)
        assertTrue(AppHost.top() is NewIapActivity)
    }

    @Test
    fun theSettingsIconOpensTheSettingsScreen() {
        open().binding.iconG.performClick()
        AppHost.run(300)
        assertTrue(AppHost.top() is SettingActivity)
    }

    @Test
    fun theCustomColourSheetTakesTheHueTouchedOnItsTrack() {
        val activity = open()
        val b = activity.binding
        swatches(b.viewPagerA).colorTwo.performClick() // red first
        idle()
        swatches(b.viewPagerA).colorOne.performClick() // the custom colour entry
        idle()
        // The custom colour sheet is the latest dialog; its hue track and saturation square are
        // found by id.
        val dialog = ShadowDialog.getLatestDialog()
        val track = dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.cv_hue)!!
        val square = dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.v_touch)!!
        // red has full saturation: its selector sits at the square's right edge
        assertEquals(square.left + square.width.toFloat(), dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.ac_iv_color_selector)!!.x)
        // the track runs from hue 360 down to 0: a quarter along is 270
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, track.width / 4f, 4f, 0))
        // The chosen colour is converted to HSV; its hue in hsv[0] must lie within 1 of 270.
        val hsv = FloatArray(3)
        Color.colorToHSV(activity.mainViewModel.colors.value!!.colors.first(), hsv)
        assertEquals(270f, hsv[0], 1f)
    }

    /**
     * Launches through AppHost, then checks the loaded flag up to 250 times, draining the main
     * looper and sleeping 20 ms between checks, so it fails with an AssertionError after about
     * five seconds.
     */
    private fun open(): NewMainActivity {
        val activity = AppHost.launch(Intent(AppHost.application(), NewMainActivity::class.java), 300) as NewMainActivity
        // the stored style comes back through DataStore, off the main thread
        repeat(250) {
            if (activity.mainViewModel.loaded.value == true) return activity
            idle()
            Thread.sleep(20)
        }
        throw AssertionError("the stored style did not come back")
    }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ViewPager2's first child is its inner RecyclerView; the page at position 0 must already be
     * laid out, or the cast of a null holder throws.
     */
    private fun swatches(pager: androidx.viewpager2.widget.ViewPager2) =
        ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as ColorPaletteAdapter.ColorPaletteViewHolder).binding

    /**
     * Counts pixels equal to color, alpha included; the array holds width times height ints, so a
     * 400 by 200 bitmap needs 80,000.
     */
    private fun pixels(bitmap: Bitmap, color: Int): Int {
        val all = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(all, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return all.count { it == color }
    }
}
