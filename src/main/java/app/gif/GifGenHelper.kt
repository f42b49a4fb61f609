package app.gif

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import app.style.BlinkSettings
import app.guide.ScrollDirection
import com.google.gson.internal.c_2
import crash.feedback.AppContext
import java.io.File
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes a GIF of the LED banner as the LED surface draws it: background, text in its colours at the scroll place of each
 * frame (hidden in the blink's off frames), then the dot mask in the dot tint. One loop of the scroll (or one on/off
 * blink cycle) is one loop of the GIF.
 */
object GifGenHelper {
    /** The GIF's largest width; wider banners are scaled down. */
    private const val MAX_WIDTH = 480
    /**
     * Long scrolls get no more than this many frames, each shown for longer.
     */
    private const val MAX_FRAMES = 60
    /**
     * 40 ms per frame is 25 frames a second.
     */
    private const val FRAME_DELAY_MS = 40

    /**
     * Writes the GIF into the cache and returns a content Uri of it: the app's FileProvider Uri to share, or, with
     * [toGallery], the Uri of its copy in the gallery's pictures. Null when it fails.
     */
    suspend fun genGif(activity: Activity, params: GifParams, toGallery: Boolean): Uri? = withContext(Dispatchers.IO) {
        try {
            // A zero or negative size returns null before any file is made.
            if (params.canvasWidth <= 0 || params.canvasHeight <= 0) return@withContext null
            // Named by the current time, in the app's cache directory.
            val file = File(activity.cacheDir, System.currentTimeMillis().toString() + ".gif")
            val (frames, delayMs) = renderFrames(activity, params)
            // All frames have one size, so the first frame sets the GIF's size. count is at least
            // 1, so frames[0] exists.
            GifEncodeTask(frames[0].width, frames[0].height, delayMs, file.path, frames).encodeBitmap(this)
            when {
                !toGallery -> FileProvider.getUriForFile(activity, activity.packageName + ".fb.provider", file)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Android10GallerySaver(this, activity, file).save()
                else -> LegacyGallerySaver(this, activity, file).save()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still cancels instead of ending with null.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and reported as null.
            AppContext.logError(c_2.g("", "") + e.message)
            null
        }
    }

    /** The frames of one loop, and the time each is shown. */
    fun renderFrames(activity: Activity, params: GifParams): Pair<List<Bitmap>, Int> {
        val width = params.canvasWidth
        val height = params.canvasHeight
        // Only ever scales down: a width of 960 gives 0.5, and a width of 300 stays at 1.
        val scale = min(1f, MAX_WIDTH / width.toFloat())
        // Direction NONE or a speed of 0 makes a still banner.
        val scrolling = params.direction != ScrollDirection.NONE.ordinal && params.scrollSpeed > 0f
        val blinking = params.blink != BlinkSettings.DEFAULT.value
        // a scroll runs from the text's entry to its exit; the surface moves it width * speed a second
        val distance = width + params.textWidth
        // For example, width 480 at speed 0.5 gives 0.24 px per ms.
        val pxPerMs = width * params.scrollSpeed / 1000f
        val count: Int
        val delayMs: Int
        when {
            scrolling -> {
                // For example, width 480 and textWidth 720 give a distance of 1200. At 0.24 px/ms
                // and 40 ms a frame that needs 125 frames, which is capped to 60. Each is then
                // shown ceil(1200 / 60 / 0.24) = 84 ms.
                count = min(MAX_FRAMES, ceil(distance / (pxPerMs * FRAME_DELAY_MS)).toInt()).coerceAtLeast(1)
                delayMs = ceil(distance / count / pxPerMs).toInt()
            }
            blinking -> {
                count = 2
                // blink is in seconds: 0.5 gives two frames of 500 ms, one on and one off.
                delayMs = (params.blink * 1000).toInt()
            }
            else -> {
                count = 1
                delayMs = FRAME_DELAY_MS
            }
        }
        // The mask is made at full size; the canvas scale shrinks it along with the text.
        val mask = CircleMaskRenderer.createCirclesBitmap(activity, width, c_2.g("", ""), height)
        // A copy, so setting the colour and shader does not change the surface's own paint.
        val textPaint = Paint(params.paint).apply {
            color = params.colorList[0]
            shader = if (params.colorList.size >= 2) {
                // The gradient runs from half a font height above the baseline down to it. CLAMP
                // keeps the end colours beyond that band.
                val fontHeight = fontMetrics.run { bottom - top }
                LinearGradient(
                    0f, params.textY - fontHeight / 2, 0f, params.textY,
                    params.colorList.toIntArray(), null, Shader.TileMode.CLAMP
                )
            } else null
        }
        val frames = (0 until count).map { i ->
            val frame = Bitmap.createBitmap((width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(frame)
            // Everything below is drawn in unscaled banner coordinates.
            canvas.scale(scale, scale)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), params.pBack)
            val shown = when {
                !blinking -> true
                // On or off by elapsed time. With 84 ms frames and blink 0.5, frames 0 to 5 (0 to
                // 420 ms) show the text and frames 6 to 11 (504 to 924 ms) hide it.
                scrolling -> (i * delayMs / (params.blink * 1000)).toInt() % 2 == 0
                else -> i == 0
            }
            if (shown && params.text.isNotEmpty()) {
                val x = when {
                    !scrolling -> 0f
                    // x grows from -textWidth, just off the left edge, by distance / count each
                    // frame. The other branch falls from width, just off the right edge.
                    params.direction == ScrollDirection.LEFT.ordinal -> -params.textWidth + i * distance / count
                    else -> width - i * distance / count
                }
                canvas.drawText(params.text, x, params.textY, textPaint)
            }
            // The mask goes last, over both the background and the text.
            canvas.drawBitmap(mask, 0f, 0f, params.mLedPaint)
            frame
        }
        // Only the mask is recycled; the frames go back to the caller, who owns them.
        mask.recycle()
        return frames to delayMs
    }
}
