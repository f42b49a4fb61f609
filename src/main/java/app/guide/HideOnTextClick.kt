/*
 * Text-view click handler that hides the given sound guide overlay, passing true to hide.
 */
package app.guide

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView

class HideOnTextClick(private val overlay: SoundGuideOverlay, private val activity: Activity) : (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        overlay.hide(true)
    }
}
