/*
 * Applies a chosen ModeState: it places the scroll tip beside seekBarC and hintText, then passes
 * the scroll speed factor to the surface view.
 */
package app.ui.callbacks

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import app.style.ModeState

class ScrollSettingsApplier(private val activity: NewMainActivity) : (ModeState) -> Unit {
    override fun invoke(mode: ModeState) {
        activity.positionGuideTip(
            activity.binding.seekBarC,
            activity.binding.hintText,
            activity.binding.tipC,
            mode.tip
        )
        activity.binding.surfaceView.setScrollSpeedFactor(mode.speedFactor)
    }
}
