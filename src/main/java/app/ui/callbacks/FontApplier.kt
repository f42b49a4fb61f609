/*
 * Applies a chosen FontType: shows its display name in subtitleText, drawn in that font's own
 * typeface, then hands the font to the surface view for rendering.
 */
package app.ui.callbacks

import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import app.style.FontType

class FontApplier(private val activity: NewMainActivity) : (FontType) -> Unit {
    override fun invoke(font: FontType) {
        val fontName = font.displayName()
        activity.binding.subtitleText.text = fontName

        val typeface = font.typeface(activity)
        activity.binding.subtitleText.typeface = typeface

        c_2.g("AHQ=", "WfnU4gCK")

        activity.binding.surfaceView.setTextFont(font)
    }
}
