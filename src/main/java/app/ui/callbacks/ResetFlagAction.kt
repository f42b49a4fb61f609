package app.ui.callbacks

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class ResetFlagAction(
    val activity: NewMainActivity,
) : () -> Unit {
    override fun invoke() {
        activity.isSheetOpen = false
    }
}
