/*
 * Clips a CardView's drawing to a rounded rectangle with a separate radius for each corner, read
 * from AppUtils.cornerRadiusAttrs. The card's own radius and elevation are set to zero, so the
 * clip path alone shapes the corners. The path is rebuilt on every draw from the current drawing
 * rectangle.
 */
package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.activity.AppUtils
import androidx.cardview.widget.CardView
import jaltelor.led.scroller.ledbanner.R

class RadiusCardView(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs, R.attr.cardViewStyle) {

    /**
     * Each corner falls back to 1 px when its attribute is absent.
     */
    var tlRadius: Float = 1f
    var trRadius: Float = 1f
    private var brRadius: Float = 1f
    private var blRadius: Float = 1f

    private val path = Path()

    init {
        radius = 0f
        cardElevation = 0f
        // Attribute indices: 0 bottom-left, 1 bottom-right, 2 top-left, 3 top-right.
        context.obtainStyledAttributes(attrs, AppUtils.cornerRadiusAttrs).apply {
            tlRadius = getDimension(2, 1f)
            trRadius = getDimension(3, 1f)
            brRadius = getDimension(1, 1f)
            blRadius = getDimension(0, 1f)
            recycle()
        }
        background = ColorDrawable()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        // addRoundRect takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each value appears twice.
        val radii = floatArrayOf(tlRadius, tlRadius, trRadius, trRadius, brRadius, brRadius, blRadius, blRadius)
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.clipPath(path, Region.Op.INTERSECT)
        super.onDraw(canvas)
    }

    private val rectF: RectF
        get() {
            // getDrawingRect includes the scroll offset, so the clip follows the visible area.
            val rect = Rect()
            getDrawingRect(rect)
            return RectF(rect)
        }
}
