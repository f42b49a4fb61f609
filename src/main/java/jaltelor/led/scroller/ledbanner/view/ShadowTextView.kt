/*
 * A text view that switches to a software layer drawn with its own paint when it is not hardware
 * accelerated.
 */
package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class ShadowTextView(context: Context, attrs: AttributeSet?) :
        AppCompatTextView(context, attrs, android.R.attr.textViewStyle) {
    init {
        if (!isHardwareAccelerated) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
        }
    }
}
