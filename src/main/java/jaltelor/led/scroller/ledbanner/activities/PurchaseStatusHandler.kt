package jaltelor.led.scroller.ledbanner.activities

import app.analytics.InstrumentationUtil
import app.style.ColorGroup
import com.google.gson.internal.c_2
import rc.k_2

class PurchaseStatusHandler(private val activity: NewMainActivity) : Function1<ColorGroup, Unit> {
    override fun invoke(group: ColorGroup) {

        val event = (k_2.U(group.colors) as Number).toInt()
        if (event == 1) {
            NewMainActivity.showPickerDialog(activity, true)
        } else {
            activity.mainViewModel.colorGroupData.k(group)
        }

        val clickCounter = activity.clickCounter
        clickCounter.k(clickCounter.d()?.plus(1))

        InstrumentationUtil.logPurchaseAttempt(activity,
            c_2.g("", "")
        )
    }
}
