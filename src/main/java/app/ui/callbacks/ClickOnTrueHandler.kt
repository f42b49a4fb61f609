package app.ui.callbacks

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class ClickOnTrueHandler(
    private val activity: NewMainActivity
) : Function1<Boolean, Unit> {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus) {
            activity.binding.panelD.callOnClick()
        }

    }
}
