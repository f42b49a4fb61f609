package app.ui.callbacks

import android.graphics.Color
import android.view.View
import app.style.ColorGroup
import app.style.PurchaseEvent
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class ColorChangeHandler(
    val activity: NewMainActivity,
    val isTextColour: Boolean,
) : (Int, Boolean) -> Unit {
    override fun invoke(color: Int, done: Boolean) {
        if (done) {
            activity.binding.dividerA.visibility = View.GONE
            activity.isSheetOpen = false
        }
        if (isTextColour) {
            activity.mainViewModel.colors.value =
                ColorGroup(listOf(color))
        } else {
            activity.mainViewModel.backgroundColors.value =
                PurchaseEvent(color, Color.BLACK)
        }
    }
}
