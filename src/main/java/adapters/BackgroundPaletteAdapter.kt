/*
 * Binds each row to seven consecutive colour pairs, using ColorPaletteAdapter's holder and binding
 * so both palettes share one row layout. The selected index is the only state, and binding and
 * clicks share it. A click moves the index, rebinds the rows holding the old and new swatch, and
 * then passes the chosen pair to onPairSelected.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorPaletteBinding
import app.style.ColorPresets
import app.style.PurchaseEvent
import jaltelor.led.scroller.ledbanner.view.ColorPaletteItemView

/**
 * Pages of seven swatches over [ColorPresets.colorPairs] (the background and LED-dot colour pairs), the background
 * palette's counterpart of [ColorPaletteAdapter]; the selected swatch has a ring.
 */
class BackgroundPaletteAdapter(
    var selectedIndex: Int,
    val onPairSelected: (PurchaseEvent) -> Unit
) : RecyclerView.Adapter<ColorPaletteAdapter.ColorPaletteViewHolder>() {

    /**
     * Row count, rounded up: 16 pairs give (16 + 6) / 7 = 3 rows, and the last row holds two
     * swatches.
     */
    override fun getItemCount(): Int = (ColorPresets.colorPairs.size + 6) / 7

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ColorPaletteAdapter.ColorPaletteViewHolder(ColorPaletteBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ColorPaletteAdapter.ColorPaletteViewHolder, position: Int) {
        // Column c of row p shows pair p * 7 + c, so row 2, column 3 shows pair 17.
        holder.binding.run { listOf(colorOne, colorTwo, colorThree, colorFour, colorFive, colorSix, colorSeven) }
            .forEachIndexed { column, view -> bindPair(view, position * 7 + column) }
    }

    private fun bindPair(view: ColorPaletteItemView, index: Int) {
        if (index >= ColorPresets.colorPairs.size) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so a short last row stays
            // aligned with the columns above it.
            view.visibility = View.INVISIBLE
            return
        }
        val pair = ColorPresets.colorPairs[index]
        // A negative or out-of-range selectedIndex rings no swatch.
        val selected = index == selectedIndex
        view.visibility = View.VISIBLE
        view.showBitmapRing = selected
        // The ring is white only on the selected swatch, and its last argument is 2 dp in pixels
        // (6 px at density 3).
        view.setPalette(listOf(pair.primaryColor), if (selected) Color.WHITE else Color.TRANSPARENT, view.resources.displayMetrics.density * 2)
        view.setOnClickListener {
            val old = selectedIndex
            selectedIndex = index
            // index / 7 is the row holding a swatch. A negative old index means nothing was
            // selected, so there is no row to clear.
            if (old >= 0) notifyItemChanged(old / 7)
            notifyItemChanged(index / 7)
            onPairSelected(pair)
        }
    }
}
