package app.ui.callbacks

import android.view.View
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class MarqueeTextUpdater(private val activity: NewMainActivity) : (CharSequence) -> Unit {
    override fun invoke(input: CharSequence) {
        // Pushes the text to the surface view and ties footer controls to whether it is blank.
        activity.binding.surfaceView.setMarqueeContent(input)

        // Hide the "more" icon when the text is blank
        activity.binding.iconMore.visibility = if (input.isBlank()) View.GONE else View.VISIBLE

        // Dim footer text when blank
        activity.binding.footerText.alpha = if (input.isBlank()) 0.5f else 1.0f
    }
}
