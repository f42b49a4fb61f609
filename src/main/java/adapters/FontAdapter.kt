/*
 * Lists the fonts, each drawn in its own typeface, with the selected one tinted with the active
 * colour. The adapter keeps `selected` itself. A tap moves it, rebinds the old and new rows so
 * their colours swap, and writes the font to viewModel.font, which is how the choice leaves the
 * list.
 */
package adapters

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.marquee.MainViewModel
import app.style.FontType
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

/** The font sheet's list: each font's name in its own typeface; a tap makes it the LED text's font. */
class FontAdapter(
    private val activity: NewMainActivity,
    private val fonts: List<FontType>,
    private var selected: FontType,
    private val viewModel: MainViewModel
) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    class FontViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount() = fonts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FontViewHolder(
        TextView(parent.context).apply {
            // Each row is a bare TextView, full width and dp_60 high, with its text inset by dp_20
            // at the start edge.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dp_60))
            gravity = Gravity.CENTER_VERTICAL
            setPaddingRelative(resources.getDimensionPixelSize(R.dimen.dp_20), 0, 0, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        })

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val font = fonts[position]
        holder.textView.apply {
            text = font.displayName()
            typeface = font.typeface(activity)
            // The colour compares the font with `selected` by equality, so after a tap only the
            // two rebound rows change.
            setTextColor(if (font == selected) activity.getColor(R.color.guide_btn_active) else Color.WHITE)
            setOnClickListener {
                // The old row is looked up before `selected` changes. Tapping the selected font
                // again notifies the same position twice.
                val old = fonts.indexOf(selected)
                selected = font
                notifyItemChanged(old)
                notifyItemChanged(position)
                viewModel.font.value = font
            }
        }
    }
}
