/*
 * Passes the view's current laid-out height in pixels to the callback.
 */
package app.ads

import android.view.View

class HeightPostRunnable(
    private val view: View,
    private val callback: (Float) -> Unit,
) : Runnable {
    override fun run() {
        val height = view.height.toFloat()
        callback(height)
    }
}
