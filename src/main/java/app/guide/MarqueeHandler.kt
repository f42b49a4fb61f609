/*
 * Drives a marquee view from the given looper. Scroll messages move the view one step and
 * immediately re-post themselves, and blink messages toggle its visibility on a timer.
 */
package app.guide

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.locale.ConnectionTypeProvider
import jaltelor.led.scroller.ledbanner.view.MarqueeView

class MarqueeHandler(private val marqueeView: MarqueeView, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // 11 and 12 keep scrolling in one direction; 21 and 22 toggle visibility for blinking
        when (msg.what) {
            11 -> {
                marqueeView.scrollDirection = 11
                // The step sign is inverted in a right-to-left locale, and message 12 uses the
                // opposite signs.
                marqueeView.scrollBy(
                    if (ConnectionTypeProvider.isRtlLocale(marqueeView.context)) -marqueeView.computeScrollStep()
                    else marqueeView.computeScrollStep(), 0)
                marqueeView.marqueeHandler.sendEmptyMessage(11)
            }

            12 -> {
                marqueeView.scrollDirection = 12
                marqueeView.scrollBy(
                    if (ConnectionTypeProvider.isRtlLocale(marqueeView.context)) marqueeView.computeScrollStep()
                    else -marqueeView.computeScrollStep(), 0)
                marqueeView.marqueeHandler.sendEmptyMessage(12)
            }

            22 -> marqueeView.visibility = View.INVISIBLE

            21 -> {
                marqueeView.visibility = View.VISIBLE
                // This is half the blink period in milliseconds: a factor of 1 hides the view
                // after 500 ms and shows it again at 1000 ms, then repeats.
                val delay = (marqueeView.blinkSpeedFactor * 1000 / 2).toLong()
                marqueeView.marqueeHandler.sendEmptyMessageDelayed(22, delay)
                marqueeView.marqueeHandler.sendEmptyMessageDelayed(21, delay * 2)
            }
        }
    }}
