/*
 * Feeds a horizontally scrolling marquee: while the text is non-blank it reports an effectively
 * endless item count, and every item shows the same text, size and color. Each inflated row gets
 * end padding equal to the parent width, and its paint is kept so updateTextWidth can measure with
 * it later.
 */
package app.guide

import android.text.TextPaint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPanelBinding
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

class MarqueeAdapter : RecyclerView.Adapter<MarqueeAdapter.MarqueeViewHolder>() {

    var text: CharSequence = ""
    var textColor = 0
    var textSize = 0f
    var paint: TextPaint? = null

    var containerWidth = 0
    var textWidth = 0

    fun updateTextWidth() {
        val currentPaint = paint
        // With nothing to measure, this falls back to the bare container width; otherwise it adds
        // the measured text, e.g. a 1080 px container plus 500 px of text gives 1580.
        textWidth = if (text.isBlank() || textSize <= 0f || currentPaint == null) {
            containerWidth
        } else {
            // The size is applied first so the measurement matches what the item will draw.
            currentPaint.textSize = textSize
            (containerWidth + currentPaint.measureText(text.toString())).toInt()
        }
    }

    fun measureText(text: String): Float {
        val currentPaint = paint
        if (text.isBlank() || currentPaint == null) return 0f
        return currentPaint.measureText(text)
    }

    /**
     * Int.MAX_VALUE items let the list keep scrolling without reaching an end; blank text yields
     * an empty list.
     */
    override fun getItemCount(): Int =
        if (text.isBlank()) 0 else Int.MAX_VALUE

    override fun onBindViewHolder(holder: MarqueeViewHolder, position: Int) {
        holder.binding.textView.apply {
            text = this@MarqueeAdapter.text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@MarqueeAdapter.textSize)
            setTextColor(textColor)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarqueeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_marquee_text, parent, false)

        val textView = androidx.activity.AppUtils2.findViewByIdRecursive(R.id.led_text, view) as TextView?
            ?: throw NullPointerException(
                c_2.g(
                    "CGlHcy1uCyAFZR11PXIHZEN2XmU5IDxpF2hySSo6IA==",
                    "cRnaC45W"
                ) + view.resources.getResourceName(R.id.led_text)
            )
        val binding = TextPanelBinding(view as ConstraintLayout, textView)

        binding.textView.apply {
            // Padding the end by the parent width leaves one blank screen after the text before
            // the next copy appears.
            containerWidth = parent.width
            setPaddingRelative(
                paddingStart,
                paddingTop,
                containerWidth,
                paddingBottom
            )
            this@MarqueeAdapter.paint = paint
        }

        return MarqueeViewHolder(binding)
    }

    override fun onViewRecycled(holder: MarqueeViewHolder) {
        c_2.g("LW9YZCFy", "oYVKyZaF")
        super.onViewRecycled(holder)

        // Every side of the root's padding is reset to zero when the holder is recycled.
        holder.binding.root.setPaddingRelative(0, 0, 0, 0)
    }

    inner class MarqueeViewHolder(
        val binding: TextPanelBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            c_2.g("C2kZZC5uZw==", "AwkPB2RZ")
        }
    }
}
