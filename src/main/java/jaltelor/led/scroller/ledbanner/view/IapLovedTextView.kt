package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

class IapLovedTextView(
    context: Context,
    attrs: AttributeSet
) : View(context, attrs, 0) {
    private val firstPaint: Paint
    private val firstText: String = context.getString(R.string.iap_loved_top).uppercase()
    private val secondPaint: Paint
    private val secondText: String
    private val firstMaxWidth: Float
    private val secondMaxWidth: Float
    private var firstLineHeight = 0f
    private var secondLineHeight = 0f

    init {
        val scale = context.getResources().getDisplayMetrics().density
        firstMaxWidth = (140 * scale)
        secondMaxWidth = (180 * scale)

        firstPaint = Paint().apply {
            isAntiAlias = true
            color = c_2.g("", "").toColorInt()
            textSize = 22 * scale
            typeface = ResourcesCompat.getFont(context, R.font.redhat_display_black)!!
            textAlign = Paint.Align.CENTER
        }

        secondPaint = Paint().apply {
            isAntiAlias = true
            color = c_2.g("", "").toColorInt()
            textSize = 32 * scale
            typeface = ResourcesCompat.getFont(context, R.font.redhat_display_black)!!
            textAlign = Paint.Align.CENTER
        }

        secondText =
            context.getString(R.string.iap_loved_bottom, context.getString(R.string.iap_loved_users)).uppercase()
    }

    private fun getOverShader(): LinearGradient {
        return LinearGradient(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            intArrayOf(
                c_2.g("", "").toColorInt(),
                c_2.g("", "").toColorInt(),
                c_2.g("", "").toColorInt()
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        val x = width / 2f
        val y1 = firstLineHeight / 2f - firstPaint.fontMetrics.ascent / 2f

        canvas.drawText(
            firstText, x, y1, firstPaint
        )

        val y2 = secondLineHeight / 2f + firstLineHeight - secondPaint.fontMetrics.ascent / 2f
        canvas.drawText(
            secondText, x, y2, secondPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var textSize = firstPaint.textSize
        if (firstPaint.measureText(firstText) > firstMaxWidth) {
            textSize *= firstMaxWidth / firstPaint.measureText(firstText)
        }
        firstPaint.textSize = textSize
        val firstFontMetrics = firstPaint.getFontMetrics()
        firstLineHeight = firstFontMetrics.descent - firstFontMetrics.ascent

        textSize = secondPaint.textSize
        if (secondPaint.measureText(secondText) > secondMaxWidth) {
            textSize *= secondMaxWidth / secondPaint.measureText(secondText)
        }
        secondPaint.textSize = textSize
        val secondFontMetrics = secondPaint.getFontMetrics()
        secondLineHeight = secondFontMetrics.descent - secondFontMetrics.ascent
        setMeasuredDimension(
            resolveSize(
                suggestedMinimumWidth + paddingLeft + paddingRight, widthMeasureSpec
            ), resolveSize(
                (firstLineHeight + secondLineHeight + paddingTop + paddingBottom).toInt(),
                heightMeasureSpec
            )
        )
        val shader = getOverShader()
        firstPaint.shader = shader
        secondPaint.shader = shader
    }
}
