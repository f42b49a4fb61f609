package app.ui.callbacks

import android.view.View
import android.view.ViewGroup
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

/**
 * Deferred UI actions posted to the LED view's queue.
 *
 * Mode 1 copies the bottom edge of the LED view into the height
 * of the top LED view.
 */
class DeferredViewTask(
    private val activity: NewMainActivity,
    private val mode: Int // 0 = update LED text, 1 = resize top LED view
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val binding = activity.binding
                val encodedText = "BGEebmdvCFJTcxJtIyBccx5oX3cIbmc="
                val textKey = "geKvMylT"
                val text = c_2.g(encodedText, textKey)
                binding.surfaceView.setMarqueeContent(text)
            }

            else -> {
                val binding = activity.binding
                val surfaceBottom = binding.surfaceView.bottom
                val contentView = activity.soundGuide.rootView
                val topLedView = contentView?.findViewById<View>(R.id.v_top_led)

                if (topLedView != null) {
                    val params = topLedView.layoutParams as ViewGroup.LayoutParams

                    params.height = surfaceBottom
                    topLedView.layoutParams = params
                }
            }
        }
    }
}
