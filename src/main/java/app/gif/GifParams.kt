package app.gif

import android.graphics.Paint

/** What the LED surface draws, handed to the GIF maker: canvas size, paints, text place, scroll and blink. */
data class GifParams(
    val canvasWidth: Int,
    val canvasHeight: Int,
    val paint: Paint,
    val pBack: Paint,
    val textY: Float,
    val mLedPaint: Paint,
    val direction: Int,
    val scrollSpeed: Float,
    val blink: Float,
    val text: String,
    val textWidth: Float,
    val colorList: List<Int>
) {
    companion object {
        /** [params] with another text (the share dialog cuts a long one) and its measured width. */
        fun copyWith(params: GifParams, text: String, textWidth: Float) = params.copy(text = text, textWidth = textWidth)
    }
}
