/*
 * Tracks the display refresh rate with a Choreographer frame callback that re-posts itself and
 * turns each gap between frame timestamps into a frames-per-second value in refreshRate, which
 * starts at 60. The loop runs only after frameCallback is first posted.
 */
package app.analytics

import android.view.Choreographer

object FrameRateMonitor {
    @Volatile
    var refreshRate = 60L

    var lastFrameTime = 0L

    // Estimates the display refresh rate from consecutive frame timestamps
    val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(timeNanos: Long) {
            try {
                if (lastFrameTime > 0) {
                    val timeDiff = timeNanos - lastFrameTime
                    if (timeDiff <= 0L) {
                        Choreographer.getInstance().postFrameCallback(this)
                        return
                    }

                    // For example, an 8,333,333 ns gap gives 120; results of 300 or more are
                    // ignored.
                    val fps = 1000000000L / timeDiff
                    if (fps < 300L)
                        refreshRate = fps
                }
                lastFrameTime = timeNanos
                Choreographer.getInstance().postFrameCallback(this)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }
}
