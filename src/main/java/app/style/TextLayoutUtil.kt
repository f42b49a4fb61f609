package app.style

import android.graphics.Paint

object TextLayoutUtil {

    fun fitTextSize(scale: Float, targetHeight: Int, text: String?, textPaint: Paint): Float {
        val maxHeight = targetHeight.toFloat()
        val textSize = 1.15f * maxHeight * scale

        if (text.isNullOrEmpty() || scale < TextSizeSettings.FIT_THRESHOLD.value) {
            return textSize
        }

        var tempTextSize = textSize
        // Shrink the text size in steps of 2 until one line fits into the target height
        while (true) {
            textPaint.textSize = tempTextSize
            if (!(textPaint.fontMetrics.run { bottom - top } > maxHeight)) {
                return tempTextSize
            }
            tempTextSize -= 2f
        }
    }

}
