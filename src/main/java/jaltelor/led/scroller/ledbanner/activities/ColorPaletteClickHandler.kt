package jaltelor.led.scroller.ledbanner.activities

import app.analytics.InstrumentationUtil
import app.style.ColorGroup
import com.google.gson.internal.c_2

class ColorPaletteClickHandler(private val activity: NewMainActivity) : Function1<ColorGroup, Unit> {
    override fun invoke(group: ColorGroup) {

        // first() throws on a group with no colours.
        val firstColor = group.colors.first()
        // A first colour of 1 opens the picker instead of being applied.
        if (firstColor == 1) {
            NewMainActivity.showPickerDialog(activity, true)
        } else {
            activity.mainViewModel.colors.value = group
        }

        val clickCounter = activity.clickCounter
        // A counter that was never set stays null; counting does not start from null.
        clickCounter.value = clickCounter.value?.plus(1)

        InstrumentationUtil.logPurchaseAttempt(activity,
            c_2.g("", "")
        )
    }
}
