/*
 * A view whose height equals the status bar height reported by ConnectionTypeProvider and whose
 * width is the size given by the parent spec.
 */
package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.locale.ConnectionTypeProvider

class StatusBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val statusBarHeight = ConnectionTypeProvider.getStatusBarHeight(context).let {
            // A reported height of zero or less falls back to 50 px.
            if (it <= 0) 50 else it
        }
        setMeasuredDimension(width, statusBarHeight)
    }
}
