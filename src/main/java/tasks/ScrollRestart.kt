package tasks

import jaltelor.led.scroller.ledbanner.view.MarqueeBitmapView

/** Posted when the bitmap marquee's text, size, colour or direction changes: it draws a fresh frame once the surface is there. */
class ScrollRestart(
    private val view: MarqueeBitmapView,
    private val direction: Int,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Skipped, not retried, when the surface is not yet valid.
        if (view.holder.surface.isValid) view.drawFrame()
    }
}
