/*
 * Applies a chosen TextSizeSettings: it places its tip, whose text is built with the activity,
 * beside seekBarB and descText, then passes the text size factor to the surface view.
 */
package app.ui.callbacks

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import app.style.TextSizeSettings

class TextSizeApplier(private val activity: NewMainActivity) : (TextSizeSettings) -> Unit {
    override fun invoke(sizeSetting: TextSizeSettings) {
        activity.positionGuideTip(
            activity.binding.seekBarB,
            activity.binding.descText,
            activity.binding.tipB,
            sizeSetting.tipText(activity)
        )
        activity.binding.surfaceView.setTextSizeFactor(sizeSetting.textSizeFactor)
    }
}
