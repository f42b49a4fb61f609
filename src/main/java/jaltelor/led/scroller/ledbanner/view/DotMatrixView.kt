package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import androidx.activity.AppUtils
import kotlin.math.roundToInt

class DotMatrixView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet, 0) {
    private val dotAreaRadius = AppUtils.dpToPx(context, 3f)
    private val dotAreaPadding = AppUtils.dpToPx(context, 0.4f)
    private val rectPaint = Paint().apply {
        color = Color.BLACK
    }
    private val dotPath = Path()
    private val rectBounds = RectF()

    init {
        setLayerType(LAYER_TYPE_SOFTWARE,null)
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        dotPath.reset()
        val width = width
        val height = height
        val resources = context.resources
        val configuration = resources.configuration
        val min = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resources.displayMetrics.widthPixels
        } else {
            resources.displayMetrics.heightPixels
        }
        var radius = this.dotAreaRadius
        var padding = this.dotAreaPadding
        if (width <= min) {
            val scale = width / AppUtils.getOrientedScreenHeight(context).toFloat()
            radius = (radius * scale).roundToInt()
            padding = (padding * scale).roundToInt()
        }
        if (radius <= 0) {
            radius = 1
        }
        if (padding <= 0) {
            padding = 1
        }
        val dotSize = radius * 2 + padding
        val rows = (height - padding) / dotSize + 1
        val columns = (width - padding) / dotSize + 1
        val totalDotWidth = columns * radius * 2 + (columns - 1) * padding
        val totalDotHeight = rows * radius * 2 + (rows - 1) * padding
        val xOffset = (width - totalDotWidth) / 2
        val yOffset = (height - totalDotHeight) / 2
        for (i in 0..<rows) {
            for (j in 0..<columns) {
                val centerX = xOffset + j * dotSize + radius
                val centerY = yOffset + i * dotSize + radius
                dotPath.addCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), Path.Direction.CW)
            }
        }
        // fill everything except the dots
        canvas.clipPath(dotPath, Region.Op.DIFFERENCE)
        rectBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(rectBounds, rectPaint)
        canvas.restore()
    }

    fun setRectColor(color: Int) {
        rectPaint.color = color
        this.invalidate()
    }
}
