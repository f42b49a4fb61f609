/*
 * Tests ShareMarqueeDialog, opened from NewMainActivity's iconSearch after the view model gets a
 * text, one red colour group, a direction and blink settings. Share encodes a GIF, exposes it as
 * sourceUri and starts a chooser; save writes a GIF into MediaStore images and sets savedUri. Both
 * run off the main thread, so tests poll with waitFor. Frames are decoded with Glide's
 * StandardGifDecoder and checked by counting near-red pixels, which needs native graphics to draw
 * real pixels.
 */
package app.share.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.core.view.isVisible
import app.style.BlinkSettings
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareMarqueeDialogTest {
    @Before
    fun start() = AppHost.startProcess()

    @After
    fun end() = AppHost.endProcess()

    @Test
    fun aBlinkingTextIsOneFrameShownAndOneHidden() {
        // SLOW blinking gives a two-frame GIF: text lit, then dark.
        val (_, dialog) = openShare("BLINK", blink = BlinkSettings.SLOW)
        dialog.binding.shareButton.performClick()
        waitFor { dialog.sourceUri != null }
        val frames = decode(dialog.context.contentResolver.openInputStream(dialog.sourceUri!!)!!.readBytes())
        assertEquals(2, frames.size)
        assertTrue(count(frames[0], RED) > 0)
        assertEquals(0, count(frames[1], RED))
    }

    @Test
    fun shareThenSaveWritesTheSharedGifIntoTheGalleryPictures() {
        val (activity, dialog) = openShare("SAVE")
        // The store answers every image insert with row 1, and the registered stream collects what
        // is written there.
        AnyColumnMediaStore().install()
        val gallery = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(firstImageRow, gallery)
        dialog.binding.shareButton.performClick()
        waitFor { dialog.sourceUri != null }
        dialog.binding.saveButton.performClick()
        waitFor { dialog.savedUri != null }
        assertEquals(firstImageRow, dialog.savedUri)
        // The last insert targets the images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.contentResolver).insertStatements.last().uri)
        val frames = decode(gallery.toByteArray())
        val preview = dialog.binding.ledMarqueeView
        assertEquals(1, frames.size)
        // Frames are the preview view's size.
        assertEquals(preview.width to preview.height, frames[0].width to frames[0].height)
        assertTrue(count(frames[0], RED) > 0)
        assertTrue(dialog.binding.path.isVisible)
        // The saved bytes equal the shared file's: the save reuses the GIF already shared.
        assertTrue(gallery.toByteArray().contentEquals(activity.contentResolver.openInputStream(dialog.sourceUri!!)!!.readBytes()))
    }

    @Test
    fun shareHandsTheGifToTheShareSheet() {
        val (activity, dialog) = openShare("SHARE")
        dialog.binding.shareButton.performClick()
        var chooser: Intent? = null
        // nextStartedActivity consumes the intent, so the poll keeps it as soon as it appears.
        waitFor { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The class-typed getParcelableExtra needs API 33.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the GIF it was made with, read back through the app's FileProvider
        assertEquals(activity.packageName + ".fb.provider", dialog.sourceUri!!.authority)
        val frames = decode(activity.contentResolver.openInputStream(dialog.sourceUri!!)!!.readBytes())
        assertEquals(1, frames.size)
        assertTrue(count(frames[0], RED) > 0)
        // The button is enabled again once sharing is done.
        assertTrue(dialog.binding.shareButton.isEnabled)
    }

    @Test
    fun aTextOverTheLimitShowsTheLimitDialogAndStillSaves() {
        // 70 letters, over the limit, so the limit dialog appears while the save goes on.
        val (activity, dialog) = openShare("A".repeat(70))
        AnyColumnMediaStore().install()
        val gallery = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(firstImageRow, gallery)
        dialog.binding.saveButton.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is TextLimitDialog)
        // no GIF was shared yet: the save makes one of the text's start
        waitFor { dialog.savedUri != null }
        assertEquals(1, decode(gallery.toByteArray()).size)
    }

    @Test
    fun aFailedSaveGivesTheSaveButtonBack() {
        // Robolectric's MediaStore refuses the row (its column names are hidden)
        val (_, dialog) = openShare("FAIL")
        dialog.binding.saveButton.performClick()
        // While saving, the button is disabled and its label replaced; both come back after the
        // failure.
        assertFalse(dialog.binding.saveButton.isEnabled)
        val label = dialog.context.getString(jaltelor.led.scroller.ledbanner.R.string.share_save)
        assertNotEquals(label, dialog.binding.saveButtonText.text.toString())
        waitFor { dialog.binding.saveButton.isEnabled }
        assertEquals(label, dialog.binding.saveButtonText.text.toString())
        assertNull(dialog.savedUri)
        assertFalse(dialog.binding.saveButtonProgress.isVisible)
        assertFalse(dialog.binding.path.isVisible)
    }

    @Test
    fun aGifTheEncoderCannotWriteIsNotShared() {
        val (activity, dialog) = openShare("BROKEN")
        // A plain file stands where the cache folder was, so the GIF has nowhere to go.
        activity.cacheDir.run { deleteRecursively(); writeText("") } // no folder to write the GIF into
        dialog.binding.shareButton.performClick()
        // Waits for the button to come back, then checks no URI was set and no chooser started.
        waitFor { dialog.binding.shareButton.isEnabled }
        assertNull(dialog.sourceUri)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /**
     * Sets the view model's values and idles before the click, so the dialog opens on them.
     */
    private fun openShare(text: String, direction: Int = 0, blink: BlinkSettings = BlinkSettings.DEFAULT): Pair<NewMainActivity, ShareMarqueeDialog> {
        val activity = AppHost.launch(Intent(AppHost.application(), NewMainActivity::class.java), 300) as NewMainActivity
        waitFor { activity.mainViewModel.loaded.value == true }
        activity.mainViewModel.text.value = text
        activity.mainViewModel.colors.value = app.style.ColorGroup(listOf(RED))
        activity.mainViewModel.scrollDirection.value = direction
        activity.mainViewModel.blink.value = blink
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.iconSearch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as ShareMarqueeDialog
        assertTrue(dialog.isShowing)
        return activity to dialog
    }

    /**
     * Up to 500 rounds of idling the main looper and sleeping 20 ms (about 10 s); fails with an
     * AssertionError if [done] never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun decode(gif: ByteArray): List<Bitmap> {
        val decoder = StandardGifDecoder(Bitmaps)
        assertEquals(GifDecoder.STATUS_OK, decoder.read(gif))
        // advance() must come before each nextFrame; each frame is copied into its own immutable
        // ARGB_8888 bitmap.
        return (0 until decoder.frameCount).map {
            decoder.advance()
            decoder.nextFrame!!.copy(Bitmap.Config.ARGB_8888, false)
        }
    }

    /** Pixels near [color] (the GIF's palette is reduced). */
    private fun count(bitmap: Bitmap, color: Int): Int {
        // Each channel must be within 40 of the target: (230, 20, 10) counts as red, (200, 0, 0)
        // does not, since 255 − 200 = 55.
        val all = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(all, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return all.count {
            abs(Color.red(it) - Color.red(color)) < 40 && abs(Color.green(it) - Color.green(color)) < 40 &&
                abs(Color.blue(it) - Color.blue(color)) < 40
        }
    }

    /**
     * Plain allocation with no pooling: the release calls do nothing.
     */
    private object Bitmaps : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config) = Bitmap.createBitmap(width, height, config)
        override fun release(bitmap: Bitmap) {}
        override fun obtainByteArray(size: Int) = ByteArray(size)
        override fun release(bytes: ByteArray) {}
        override fun obtainIntArray(size: Int) = IntArray(size)
        override fun release(array: IntArray) {}
    }

    companion object {
        /**
         * Opaque pure red, the text colour the tests set and look for.
         */
        private const val RED = 0xFFFF0000.toInt()

        /** The row AnyColumnMediaStore gives an inserted image. */
        private val firstImageRow = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
    }
}
