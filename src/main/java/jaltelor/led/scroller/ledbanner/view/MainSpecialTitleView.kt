package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PostedUiStep
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

class MainSpecialTitleView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    var outMaxWidth: Int = 0

    init {
        c_2.g("", "")
        post(PostedUiStep(this, 21))
    }

    // Shrinks the text size one step at a time until the text fits the width.
    fun fitTextToWidth(text: String) {
        if (this.outMaxWidth == 0) {
            this.outMaxWidth = width
        }
        val maxTextWidth = this.outMaxWidth
        if (maxTextWidth > 0) {
            val minTextSize = context.resources.getDimensionPixelSize(R.dimen.dp_1)
            while (true) {
                val textWidth = paint.measureText(text)
                val currentTextSize = getTextSize()
                if (!(currentTextSize > 0.0f) || !(textWidth > 0.0f) || !(textWidth > maxTextWidth)) {
                    return
                }
                setTextSize(0, currentTextSize - minTextSize)
            }
        }
    }
}
