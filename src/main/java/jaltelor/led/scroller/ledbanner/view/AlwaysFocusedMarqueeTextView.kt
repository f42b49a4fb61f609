/*
 * Single-line text view that starts its marquee scroll on creation and repeats it without end.
 */
package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlwaysFocusedMarqueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(
    context, attrs, android.R.attr.textViewStyle
) {
    init {
        setHorizontallyScrolling(true)
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        // Being selected lets the marquee run without the view holding focus.
        isSelected = true
        isFocusableInTouchMode = true
        isFocusable = true
        setHorizontalFadingEdgeEnabled(true)
    }
}
