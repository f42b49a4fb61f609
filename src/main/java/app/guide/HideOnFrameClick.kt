/*
 * Click handler for a frame that hides the given sound guide overlay, passing true to hide.
 */
package app.guide

import android.app.Activity
import android.widget.FrameLayout

class HideOnFrameClick(private val overlay: SoundGuideOverlay, private val activity: Activity) : (FrameLayout) -> Unit {
    override fun invoke(frame: FrameLayout) {
        overlay.hide(true)
    }
}
