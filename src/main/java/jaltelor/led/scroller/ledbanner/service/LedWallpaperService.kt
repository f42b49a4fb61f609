package jaltelor.led.scroller.ledbanner.service

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.gif.CircleMaskRenderer
import app.guide.ScrollDirection
import app.style.ColorPresets
import app.style.ModeState
import app.style.TextLayoutUtil
import app.style.TextSizeSettings
import app.style.TextStyle
import com.google.gson.internal.c_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The banner as a live wallpaper: each engine draws the style stored for it, as the LED surface draws its text. */
class LedWallpaperService : WallpaperService() {

    /**
     * Each wallpaper instance the system asks for, such as the preview, gets its own engine with
     * its own state.
     */
    override fun onCreateEngine(): Engine = LedEngine()

    inner class LedEngine : Engine() {
        // -1 means not yet fitted. The next frame fits the text to the surface height and keeps
        // that size.
        var fontSize = -1f
        var text = ""
        var scrollSpeed = ModeState.DEFAULT.value
        var toggleInterval = 0L
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        var textSizeFactor = TextSizeSettings.DEFAULT.value
        var colors: List<Int> = ColorPresets.colorGroups[15].colors
        val backgroundPaint = Paint()
        val bitmapPaint = Paint().apply { isAntiAlias = true }
        var textX = 0f
        var textY = 0f
        var lastToggleTime = 0L
        // Compared with ScrollDirection ordinals. NONE, or any other value, leaves the text where
        // it is.
        var scrollMode = ScrollDirection.NONE.ordinal

        private var holder: SurfaceHolder? = null
        private var width = 0
        private var height = 0
        private var dots: Bitmap? = null
        private var textShown = true
        private var visible = false
        private val scope = MainScope()
        private val handler = Handler(Looper.getMainLooper())
        private val frame = Runnable { drawFrame() }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            this.holder = holder
            this.width = width
            this.height = height
            // A new surface size makes the fitted size stale, so the next frame fits it again.
            fontSize = -1f
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            this.holder = null
            // Once the holder is cleared, a stray frame returns early in drawFrame instead of
            // drawing.
            handler.removeCallbacks(frame)
        }

        /** Shown again: the stored style is read anew, so a style set in the app meanwhile reaches the wallpaper. */
        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            // Drops any pending frame, so hiding stops the loop and showing again never starts a
            // second loop.
            handler.removeCallbacks(frame)
            if (visible) scope.launch { EngineUpdateTask(this@LedEngine, this@LedWallpaperService).run() }
        }

        override fun onDestroy() {
            // Cancels a style reload still in progress, along with the frame loop.
            scope.cancel()
            handler.removeCallbacks(frame)
        }

        /** Draws frames again once the style is in place; [reason] names the caller. */
        fun resume(reason: String) {
            // Removing first keeps a single loop when resume comes while a frame is already
            // pending.
            handler.removeCallbacks(frame)
            if (visible) drawFrame()
        }

        private fun drawFrame() {
            val surface = holder ?: return
            // Before the first onSurfaceChanged, width and height are 0 and nothing is drawn.
            if (width <= 0 || height <= 0) return
            surface.lockCanvas()?.let {
                try {
                    draw(it)
                } finally {
                    // Posted even if draw throws, so the canvas is always unlocked.
                    surface.unlockCanvasAndPost(it)
                }
            }
            // Reschedules only while visible, about 60 frames a second at 16 ms.
            if (visible) handler.postDelayed(frame, FRAME_MS)
        }

        // The LED surface's frame (MarqueeSurfaceView2.drawFrame), on the engine's style
        private fun draw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
            if (fontSize == -1f) fontSize = TextLayoutUtil.fitTextSize(textSizeFactor, height, text, textPaint)
            textPaint.textSize = fontSize
            // Centres the baseline; ascent is negative. Example: height 200, ascent -40, descent
            // 10 gives (200 - 10 + 40) / 2 = 115.
            textY = (height - textPaint.descent() - textPaint.ascent()) / 2f
            val textWidth = textPaint.measureText(text)
            if (toggleInterval != 0L) {
                val now = SystemClock.elapsedRealtime()
                // toggleInterval is in seconds. For example, 2 flips the text's visibility every
                // 2000 ms.
                if (now - lastToggleTime >= toggleInterval * 1000) {
                    // The first toggle (lastToggleTime 0) always shows the text; each later toggle
                    // flips it.
                    textShown = lastToggleTime == 0L || !textShown
                    lastToggleTime = now
                }
            }
            if (text.isNotEmpty() && (toggleInterval == 0L || textShown)) {
                // colors must hold at least one entry, or this throws.
                textPaint.color = colors[0]
                // Two or more colours fill a vertical gradient from half a font height above the
                // baseline down to it. Outside that band the end colours are clamped.
                textPaint.shader = if (colors.size < 2) null else {
                    val fontHeight = textPaint.fontMetrics.run { bottom - top }
                    LinearGradient(0f, textY - fontHeight / 2, 0f, textY, colors.toIntArray(), null, Shader.TileMode.CLAMP)
                }
                canvas.drawText(text, textX, textY, textPaint)
            }
            // The dot mask is rebuilt only when the surface size changes; otherwise the cached
            // bitmap is reused.
            val mask = dots?.takeIf { it.width == width && it.height == height }
                ?: CircleMaskRenderer.createCirclesBitmap(this@LedWallpaperService, width, c_2.g("", ""), height).also { dots = it }
            canvas.drawBitmap(mask, 0f, 0f, bitmapPaint)

            // scrollSpeed is in surface widths per second. Example: width 1080 at 0.5 moves 1080 *
            // 0.5 * 16 / 1000 = 8.64 px a frame.
            val speed = width * scrollSpeed * FRAME_MS / 1000f
            if (scrollMode == ScrollDirection.LEFT.ordinal) {
                // LEFT moves x up until the text passes the right edge, then restarts it just off
                // the left edge. RIGHT mirrors this.
                textX = if (width >= textX) textX + speed else -textWidth
            } else if (scrollMode == ScrollDirection.RIGHT.ordinal) {
                textX = if (textX >= -textWidth) textX - speed else width.toFloat()
            }
        }
    }

    companion object {
        private const val FRAME_MS = 16L

        /** Stores [style] as the wallpaper's, then opens the system's preview of this live wallpaper to set it. */
        suspend fun setWallpaper(context: Context, style: TextStyle) {
            // The style is stored before the preview opens, so the preview's engine reads it when
            // it is shown.
            WallpaperResetTask(style).run()
            // No FLAG_ACTIVITY_NEW_TASK is set, so context must be an Activity.
            context.startActivity(
                Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    ComponentName(context, LedWallpaperService::class.java)
                )
            )
        }
    }
}
