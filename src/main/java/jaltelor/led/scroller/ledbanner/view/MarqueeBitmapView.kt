package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import com.google.gson.internal.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.Executors
import jaltelor.led.scroller.ledbanner.R
import app.style.BlinkSettings
import app.style.ModeState
import app.style.TextSizeSettings
import androidx.core.content.res.ResourcesCompat
import app.guide.ScrollDirection
import tasks.ScrollRestart

class MarqueeBitmapView(
    context: Context,
    attrs: AttributeSet?,
) : SurfaceView(context, attrs, 0) {

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        flags = Paint.ANTI_ALIAS_FLAG
        isDither = true
        isFilterBitmap = true
    }
    private val backgroundPaint = Paint().apply { color = Color.BLACK }
    private var textWidth = 180
    var textSize: Float = TextSizeSettings.DEFAULT.value
        set(value) {
            field = value
            restartScroll()
        }
    var text: String = ""
        set(value) {
            c_2.g("", "")
            field = value
            restartScroll()
        }
    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            restartScroll()
        }
    private val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.inter_bold)
    private var scrollBase = 0.0f
    var direction: Int = ScrollDirection.LEFT.ordinal
    var speed: Float = ModeState.DEFAULT.value
    var blink: Float = BlinkSettings.DEFAULT.value
    private var lastToggleTime: Long = 0
    private var blinkVisibility = View.VISIBLE
    private var viewWidth: Int = width
    private val bounds: Rect get() = Rect(0, 0, width, height)
    private var scrollOffset = 0.0f
    private var startTime: Long = 0
    private var reserved = 0
    private var isAnimating = false
    private val executor = Executors.newSingleThreadExecutor()

    init {
        CoroutineScope(Dispatchers.Default)
    }

    fun drawFrame() {
        val canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.lockHardwareCanvas()
        } else {
            holder.lockCanvas()
        }
        val currentTime = System.currentTimeMillis()
        c_2.g("", "")
        if (blink > 0.0f) {
            // Toggle visibility once per blink interval
            if ((currentTime - lastToggleTime).toFloat() >= blink * 1000) {
                blinkVisibility = if (lastToggleTime != 0L) {
                    if (blinkVisibility == View.GONE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    View.VISIBLE
                }
                lastToggleTime = currentTime
            }
            if (blinkVisibility == View.VISIBLE) {
                drawContent(canvas)
            } else {
                canvas.drawRect(bounds, backgroundPaint)
            }
        } else {
            drawContent(canvas)
        }
        holder.unlockCanvasAndPost(canvas)
    }

    fun drawContent(canvas: Canvas) {
        val drawTextSize = height * 1.17f * textSize
        textPaint.setColor(textColor)
        textPaint.setTypeface(typeface)
        textPaint.setTextSize(drawTextSize)
        textWidth = textPaint.measureText(text).toInt()
        canvas.drawRect(bounds, backgroundPaint)
        canvas.drawText(text, scrollOffset, height - (drawTextSize / 2), textPaint)
    }

    fun restartScroll() {
        scrollBase = 0.0f
        scrollOffset = 0.0f
        post(ScrollRestart(this, direction, 3))
    }
}
