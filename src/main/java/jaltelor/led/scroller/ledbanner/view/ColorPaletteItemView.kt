/*
 * Draws one round palette swatch: a filled circle inside a stroked ring. Two or more colors fill
 * it with a top-to-bottom gradient, and a single color fills it plainly. The value 1 shows the
 * picker icon instead, with the ring drawn only when showBitmapRing is true. The gradient depends
 * on the view height, so setPalette builds it and onSizeChanged calls setPalette again.
 */
package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import jaltelor.led.scroller.ledbanner.R

class ColorPaletteItemView(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {

    private var ringWidth = 0f
    private var ringColor = 0

    private var colors: List<Int> = listOf(-13816527)
    var showBitmapRing = false
    private var gradient: LinearGradient? = null

    private val fillPaint = Paint().apply { isAntiAlias = true }
    private val bitmapPaint = Paint().apply { isAntiAlias = true }

    private val pickerIcon = BitmapFactory.decodeResource(resources, R.drawable.icon_colorpicker)
    private val bitmapSrcRect = Rect()
    private val bitmapDstRect = Rect()

    fun setPalette(colors: List<Int>, ringColor: Int, ringWidth: Float) {
        this.colors = colors
        this.ringColor = ringColor
        this.ringWidth = ringWidth
        // Height is 0 before layout, hence the rebuild in onSizeChanged.
        gradient = if (colors.size >= 2) {
            LinearGradient(
                0f, 0f, 0f, height.toFloat(),
                colors.toIntArray(), null, Shader.TileMode.CLAMP
            )
        } else null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (colors.size >= 2) setPalette(colors, ringColor, ringWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The radius comes from width only. Example: width 80 gives radius 40 and padding 5, so
        // the ring is centered at radius 35.
        val radius = width / 2f
        val cx = width / 2f
        val cy = height / 2f
        val padding = radius / 8f

        fillPaint.style = Paint.Style.FILL
        if (gradient != null) {
            fillPaint.shader = gradient
            fillPaint.color = Color.WHITE
        } else {
            // An empty list draws white.
            val single = colors.firstOrNull() ?: Color.WHITE
            // A color value of 1 marks the color picker entry, drawn as a bitmap
            val isPickerSwatch = single == 1
            if (!isPickerSwatch) {
                fillPaint.shader = null
                fillPaint.color = single
            } else {
                val w = pickerIcon.width
                val h = pickerIcon.height
                bitmapSrcRect[0, 0, w] = h
                val inset = padding.toInt()
                bitmapDstRect[inset, inset, width - inset] = height - inset
                canvas.drawBitmap(pickerIcon, bitmapSrcRect, bitmapDstRect, bitmapPaint)
                // Without the ring, both circles are skipped.
                if (!showBitmapRing) return
                fillPaint.shader = null
                // As a color int, 1 has zero alpha, so the fill circle is invisible and only the
                // ring shows over the icon.
                fillPaint.color = single
            }
        }

        // The fill radius is inset by the ring width and half the padding.
        canvas.drawCircle(cx, cy, radius - ringWidth - padding / 2, fillPaint)
        fillPaint.style = Paint.Style.STROKE
        fillPaint.strokeWidth = ringWidth
        fillPaint.shader = null
        fillPaint.color = ringColor
        canvas.drawCircle(cx, cy, radius - padding, fillPaint)
    }
}
