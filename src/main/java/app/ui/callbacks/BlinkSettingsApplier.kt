/*
 * Applies a chosen BlinkSettings to the main screen: it places the blink tip beside seekBarA and
 * titleText, then passes the blink speed factor to the surface view.
 */
package app.ui.callbacks

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import app.style.BlinkSettings

class BlinkSettingsApplier(private val activity: NewMainActivity) : (BlinkSettings) -> Unit {
    override fun invoke(blink: BlinkSettings) {
        activity.positionGuideTip(
            activity.binding.seekBarA,
            activity.binding.titleText,
            activity.binding.tipA,
            blink.tip
        )
        activity.binding.surfaceView.setBlinkSpeedFactor(blink.speedFactor)
    }
}
