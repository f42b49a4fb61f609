package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import com.google.gson.internal.c_2

class IapCardView(
    context: Context, attrs: AttributeSet
) : View(context, attrs, 0) {
    private val cornerRadius = resources.displayMetrics.density * 12
    private val strokeWidth = resources.displayMetrics.density * 1
    private val bgPaint: Paint
    private val borderPaint: Paint
    private val overPaint: Paint
    private val highlightPaint: Paint
    private val borderPath = Path()

    init {
        bgPaint = Paint().apply {
            isAntiAlias = true
        }
        overPaint = Paint().apply {
            isAntiAlias = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                blendMode = BlendMode.MULTIPLY
            } else {
                xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
            }
        }
        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = this@IapCardView.strokeWidth
            isAntiAlias = true
        }
        highlightPaint = Paint().apply {
            isAntiAlias = true
        }
    }

    private fun getBgShader(): LinearGradient {
        return LinearGradient(
            measuredWidth.toFloat(), 0f, 0f, measuredHeight.toFloat(), c_2.g(
                "",
                ""
            ).toColorInt(), c_2.g("", "").toColorInt(), Shader.TileMode.CLAMP
        )
    }

    private fun getBorderShader(): LinearGradient {
        return LinearGradient(
            measuredWidth.toFloat(), 0f, 0f, measuredHeight.toFloat(), intArrayOf(
                c_2.g(
                    "",
                    ""
                ).toColorInt(), c_2.g("", "").toColorInt(), c_2.g(
                    "",
                    ""
                ).toColorInt()
            ), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
    }

    private fun getHighlightShader(): LinearGradient {
        return LinearGradient(
            measuredWidth / 3f, 0f, measuredWidth * 2 / 3f, 0f, intArrayOf(
                c_2.g(
                    "",
                    ""
                ).toColorInt(), c_2.g("", "").toColorInt(), c_2.g(
                    "",
                    ""
                ).toColorInt()
            ), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
    }

    private fun getOverShader(): LinearGradient {
        return LinearGradient(
            measuredWidth.toFloat(), 0f, 0f, measuredHeight.toFloat(), intArrayOf(
                c_2.g(
                    "",
                    ""
                ).toColorInt(), c_2.g("", "").toColorInt(), c_2.g(
                    "",
                    ""
                ).toColorInt()
            ), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            cornerRadius,
            cornerRadius,
            bgPaint
        )
        borderPath.reset()
        borderPath.addRoundRect(
            strokeWidth / 2,
            strokeWidth / 2,
            measuredWidth - strokeWidth / 2,
            measuredHeight - strokeWidth / 2,
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        canvas.drawPath(borderPath, borderPaint)
        canvas.drawRoundRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            cornerRadius,
            cornerRadius,
            overPaint
        )
        canvas.drawLine(
            measuredWidth / 3f,
            strokeWidth / 2,
            measuredWidth * 2 / 3f,
            strokeWidth / 2,
            highlightPaint
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        bgPaint.shader = getBgShader()
        borderPaint.shader = getBorderShader()
        overPaint.shader = getOverShader()
        highlightPaint.shader = getHighlightShader()
    }
}
