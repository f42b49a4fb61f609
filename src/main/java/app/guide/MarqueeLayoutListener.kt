/*
 * Waits for the marquee's first layout with a nonzero size, then sizes the text from the height
 * and refreshes the adapter.
 */
package app.guide

import android.view.View
import jaltelor.led.scroller.ledbanner.view.MarqueeView

class MarqueeLayoutListener(private val marqueeView: MarqueeView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val width = right - left; val height = bottom - top
        if (width > 0 && height > 0) {
            // Removing itself here makes the setup run only once; a 200 px height with factor 0.5
            // and scale 1 gives 100 px text.
            marqueeView.removeOnLayoutChangeListener(this)
            marqueeView.textWidth = width
            marqueeView.baseTextSize = height
            val textSize = height * marqueeView.textSizeFactor * marqueeView.textScale
            marqueeView.adapter.textSize = textSize
            marqueeView.adapter.updateTextWidth()
            marqueeView.adapter.notifyDataSetChanged()
        }
    }
}
