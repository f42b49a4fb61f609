/*
 * Pairs each font the LED text can use with a bundled font resource and a fixed label for the
 * picker.
 */
package app.style

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import jaltelor.led.scroller.ledbanner.R

/** The fonts the LED text can use; the saved style keeps the [name]. */
enum class FontType(private val fontRes: Int, private val label: String) {
    DEFAULT(R.font.inter_bold, "Sans"),
    SERIF(R.font.dejavu_serif_bold, "Serif"),
    MONO(R.font.dejavu_sans_mono_bold, "Mono"),
    CONDENSED(R.font.dejavu_sans_condensed_bold, "Condensed"),
    ITALIC(R.font.dejavu_serif_bold_italic, "Italic"),
    LIGHT(R.font.dejavu_sans_extralight, "Light");

    /**
     * The label is fixed English text, not a localized string resource.
     */
    fun displayName(): String = label

    /**
     * Loads the bundled font through ResourcesCompat; the result is nullable, so callers need a
     * fallback.
     */
    fun typeface(context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
