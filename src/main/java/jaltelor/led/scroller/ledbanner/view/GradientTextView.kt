package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import jaltelor.led.scroller.ledbanner.R

class GradientTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet, 0) {
    private var shader: LinearGradient? = null
    private var bgColors: List<Int> = listOf(Color.BLACK)

    private val strokePaint = Paint().apply {
        strokeWidth = resources.getDimension(R.dimen.dp_2)
    }
    private val rect = RectF()
    private val cornerRadius: Float = resources.getDimension(R.dimen.dp_12)
    override fun onDraw(canvas: Canvas) {
        strokePaint.style = Paint.Style.FILL_AND_STROKE
        rect.set(
            strokePaint.strokeWidth,
            strokePaint.strokeWidth,
            width - strokePaint.strokeWidth,
            height - strokePaint.strokeWidth
        )
        if (shader != null) {
            strokePaint.shader = shader
            strokePaint.color = Color.WHITE
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
        } else {
            strokePaint.shader = null
            strokePaint.color = (if (bgColors.lastIndex >= 0) bgColors[0] else Color.WHITE)
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
            if (strokePaint.color == Color.BLACK || strokePaint.color == 0xFF080808.toInt()) {
                strokePaint.style = Paint.Style.STROKE
                strokePaint.color = ResourcesCompat.getColor(resources, R.color.white_20, null)
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)
            }
        }
        super.onDraw(canvas)
    }

    fun setBgColors(colors: List<Int>) {
        bgColors = colors
        this.post {
            shader = if (colors.size != 1) {
                LinearGradient(
                    0f,
                    0f,
                    measuredWidth.toFloat(),
                    height.toFloat(),
                    colors.toIntArray(),
                    null,
                    Shader.TileMode.CLAMP
                )
            } else null
            invalidate()
        }
    }
}
