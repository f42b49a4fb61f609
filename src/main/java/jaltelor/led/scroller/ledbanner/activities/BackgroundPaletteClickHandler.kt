package jaltelor.led.scroller.ledbanner.activities

import app.analytics.InstrumentationUtil
import app.style.PurchaseEvent
import com.google.gson.internal.c_2

class BackgroundPaletteClickHandler(private val activity: NewMainActivity) : Function1<PurchaseEvent, Unit> {
    override fun invoke(colors: PurchaseEvent) {
        val type = colors.type
        // Type 1 opens the picker dialog; any other type is applied as the background.
        if (type == 1) {
            NewMainActivity.showPickerDialog(activity, false)
        } else {
            activity.mainViewModel.backgroundColors.value = colors
        }

        val clickCounter = activity.clickCounter
        // A counter that was never set stays null, because null plus 1 is null here.
        clickCounter.value = clickCounter.value?.plus(1)

        InstrumentationUtil.logPurchaseAttempt(
            activity,
            c_2.g("", "")
        )
    }
}
