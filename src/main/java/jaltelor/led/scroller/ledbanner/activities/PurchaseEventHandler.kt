package jaltelor.led.scroller.ledbanner.activities

import app.analytics.InstrumentationUtil
import app.style.PurchaseEvent
import com.google.gson.internal.c_2

class PurchaseEventHandler(private val activity: NewMainActivity) : Function1<PurchaseEvent, Unit> {
    override fun invoke(event: PurchaseEvent) {
        val type = event.type
        if (type == 1) {
            NewMainActivity.showPickerDialog(activity, false)
        } else {
            activity.mainViewModel.backgroundColors.value = event
        }

        val clickCounter = activity.clickCounter
        clickCounter.value = clickCounter.value?.plus(1)

        InstrumentationUtil.logPurchaseAttempt(
            activity,
            c_2.g("", "")
        )
    }
}
