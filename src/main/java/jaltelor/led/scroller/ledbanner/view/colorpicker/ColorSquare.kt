/*
 * Draws a rounded rectangle filled with a saturation-value field for one hue. A horizontal
 * white-to-hue gradient is multiplied by a vertical white-to-black gradient. On API 29 and later a
 * ComposeShader with a blend mode goes straight onto the paint. Older versions render the composed
 * shader into a bitmap and paint it through a BitmapShader. Because the gradients use the current
 * size, the shader is rebuilt on size changes and in setHue.
 */
package jaltelor.led.scroller.ledbanner.view.colorpicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import jaltelor.led.scroller.ledbanner.R

class ColorSquare(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private var hue = 1.0f
    private val paint = Paint()
    private val cornerRadius: Float = resources.getDimension(R.dimen.dp_8)

    init {
        // At construction the measured size is still 0; onSizeChanged rebuilds the shader with
        // real dimensions.
        setPaintShader(floatArrayOf(hue, 1.0f, 1.0f))
    }

    private fun setPaintShader(hsv: FloatArray) {
        val valueGradient = LinearGradient(
            0.0f, 0.0f, 0.0f, measuredHeight.toFloat(),
            Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP
        )
        val saturationGradient = LinearGradient(
            0.0f, 0.0f, measuredWidth.toFloat(), 0.0f,
            Color.WHITE, Color.HSVToColor(hsv), Shader.TileMode.CLAMP
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.apply {
                setShader(ComposeShader(valueGradient, saturationGradient, BlendMode.MULTIPLY))
            }
        } else {
            // Each bitmap side is at least 1 px, because createBitmap needs positive dimensions.
            val bitmapWidth = if (width > 0) width else 1
            val bitmapHeight = if (height > 0) height else 1
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint().apply {
                shader = ComposeShader(valueGradient, saturationGradient, PorterDuff.Mode.MULTIPLY)
                // The line at x = 0 is stroked centered on that edge, so half of it falls outside.
                // A width of 200 gives a 400 px stroke covering 0 to 200.
                strokeWidth = bitmapWidth * 2f
            }
            canvas.drawLine(0.0f, 0.0f, 0.0f, bitmapHeight.toFloat(), paint)
            this.paint.setShader(BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gradient end points depend on the size, so a new size needs a new shader.
        setPaintShader(floatArrayOf(hue, 1.0f, 1.0f))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            0.0f, 0.0f, measuredWidth.toFloat(), measuredHeight.toFloat(),
            cornerRadius, cornerRadius, paint
        )
    }

    fun setHue(newHue: Float) {
        hue = newHue
        setPaintShader(floatArrayOf(newHue, 1.0f, 1.0f))
        // Redraws with the new shader.
        invalidate()
    }
}
