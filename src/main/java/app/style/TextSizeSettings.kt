package app.style

import android.content.Context

/**
 * Text size steps of the size seek bar. [value] (also [textSizeFactor], [factor]) scales the text to
 * the LED strip's height; from FIT_THRESHOLD on, the text is shrunk until a line fits (TextLayoutUtil). The values are
 * stored in the saved style and matched back by equality, so they must not change.
 */
enum class TextSizeSettings(val value: Float) {
    /**
     * With DEFAULT, a 200 px strip gives text about 120 px high; FIT_THRESHOLD also shrinks it to
     * fit.
     */
    SMALLEST(0.35f), SMALL(0.5f), DEFAULT(0.6f), MEDIUM(0.7f), LARGE(0.8f), FIT_THRESHOLD(0.9f);

    val textSizeFactor get() = value
    val factor get() = value

    /** The value bubble's text: the step, from 1. */
    fun tipText(context: Context) = (ordinal + 1).toString()
    fun toProgress(context: Context) = tipText(context)
}
