package app.ui.callbacks

import android.graphics.Color
import android.view.View
import app.style.ColorGroup
import app.style.PurchaseEvent
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class ColorChangeHandler(
    val activity: NewMainActivity,
    val flag: Boolean,
) : (Int, Boolean) -> Unit {
    override fun invoke(p1: Int, p2: Boolean) {
        if (p2) {
            activity.binding.dividerA.visibility = View.GONE
            activity.isNavigating = false
        }
        if (flag) {
            activity.mainViewModel.colors.value =
                ColorGroup(listOf(p1))
        } else {
            activity.mainViewModel.size.value =
                PurchaseEvent(p1, Color.BLACK)
        }
    }
}
