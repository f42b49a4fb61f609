package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.activity.AppUtils
import app.locale.ConnectionTypeProvider

class GuideTipView(context: Context, attr: AttributeSet) : View(context, attr, 0) {
    private val paint: Paint = Paint()
    private val arrowWidth: Float
    private val arrowHeight: Float
    private val cornerRadius: Float
    private val path: Path = Path()
    private var startX: Float
    private val shouldMirror: Boolean
    private val centerArrow: Boolean
    private val arrowRadius: Float

    private var upArrow = true

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL_AND_STROKE
        shouldMirror = ConnectionTypeProvider.isRtlLocale(context)

        val typedArray = context.obtainStyledAttributes(
            attr, AppUtils.arrowViewAttrs
        )
        upArrow = typedArray.getBoolean(2, true)
        centerArrow = typedArray.getBoolean(1, false)
        val color = typedArray.getColor(6, Color.WHITE)
        startX = typedArray.getDimension(3, 0f)
        arrowWidth = typedArray.getDimension(5, 0f)
        arrowHeight = typedArray.getDimension(0, 0f)
        cornerRadius = typedArray.getDimension(7, 0f)
        arrowRadius = typedArray.getDimension(4, 0f)
        typedArray.recycle()
        paint.setColor(color)
    }


    private fun drawView(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        if (centerArrow) {
            startX = (width - arrowWidth) / 2
        }

        path.reset()
        path.moveTo(0f, arrowHeight + cornerRadius)
        path.arcTo(
            0f,
            arrowHeight,
            cornerRadius * 2,
            arrowHeight + 2 * cornerRadius,
            180f,
            90f,
            false
        )
        path.lineTo(startX, arrowHeight)
        path.quadTo(startX + arrowRadius, arrowHeight, arrowWidth / 2 + startX - arrowRadius, arrowHeight / 2)
        path.quadTo(arrowWidth / 2 + startX, 0f, arrowWidth / 2 + startX + arrowRadius, arrowHeight / 2)
        path.quadTo(startX + arrowWidth - arrowRadius, arrowHeight, startX + arrowWidth, arrowHeight)
        path.lineTo(width - cornerRadius, arrowHeight)
        path.arcTo(
            width - 2 * cornerRadius,
            arrowHeight,
            width,
            2 * cornerRadius + arrowHeight,
            270f,
            90f,
            false
        )
        path.lineTo(width, height - cornerRadius)
        path.arcTo(
            width - 2 * cornerRadius,
            height - 2 * cornerRadius,
            width,
            height,
            0f,
            90f,
            false
        )
        path.lineTo(cornerRadius, height)
        path.arcTo(0f, height - 2 * cornerRadius, 2 * cornerRadius, height, 90f, 90f, false)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (shouldMirror) {
            canvas.scale(-1f, 1f, width / 2f, height / 2f)
        }
        if (upArrow) {
            drawView(canvas)
        } else {
            canvas.scale(-1f, -1f, width / 2f, height / 2f)
            drawView(canvas)
        }
    }
}
