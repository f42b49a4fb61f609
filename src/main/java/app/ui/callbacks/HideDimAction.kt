package app.ui.callbacks

import android.view.View
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class HideDimAction(val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.dividerA.visibility = View.GONE
        // Marks the sheet closed once the divider is hidden.
        activity.isSheetOpen = false
    }
}
