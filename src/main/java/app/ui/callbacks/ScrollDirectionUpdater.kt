/*
 * Highlights the button for the chosen scroll direction and passes that direction to the surface
 * view.
 */
package app.ui.callbacks

import androidx.appcompat.widget.AppCompatImageView
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class ScrollDirectionUpdater(private val activity: NewMainActivity) : (Int) -> Unit {
    override fun invoke(input: Int) {
        // All three buttons are reset first, so at most one stays highlighted.
        activity.binding.iconClose.setBackgroundResource(R.drawable.ripple_btn_main_scroll_inactive)
        activity.binding.iconPlay.setBackgroundResource(R.drawable.ripple_btn_main_scroll_inactive)
        activity.binding.iconSettings.setBackgroundResource(R.drawable.ripple_btn_main_scroll_inactive)

        // The direction Int is matched as a view tag; with no match, nothing is highlighted.
        activity.binding.root.findViewWithTag<AppCompatImageView>(input)
            ?.setBackgroundResource(R.drawable.ripple_btn_main_scroll_active)

        activity.binding.surfaceView.setDirection(input)
    }
}
