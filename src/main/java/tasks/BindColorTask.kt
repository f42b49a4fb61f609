package tasks

import adapters.ColorPaletteAdapter
import android.graphics.Color
import android.view.View
import app.style.ColorPresets
import jaltelor.led.scroller.ledbanner.view.ColorPaletteItemView

/**
 * Binds one swatch of the text-colour palette: its colours, a ring when it is the selected one, and a tap that selects
 * it (the old and new swatches are rebound by column payload) and hands its colour group on.
 */
class BindColorTask(
    private val index: Int,
    private val view: ColorPaletteItemView,
    private val adapter: ColorPaletteAdapter,
    private val kind: Int
) : Runnable {
    override fun run() {
        val group = ColorPresets.alternateColorGroups[index]
        val selected = index == adapter.selectedIndex
        view.visibility = View.VISIBLE
        view.showBitmapRing = selected
        // The ring is 2 dp in pixels, e.g. 6 px at density 3.
        view.setPalette(group.colors, if (selected) Color.WHITE else Color.TRANSPARENT, view.resources.displayMetrics.density * 2)
        view.setOnClickListener {
            // Read at click time, since the selection may have changed since this swatch was
            // bound.
            val old = adapter.selectedIndex
            adapter.selectedIndex = index
            // old is negative when nothing was selected. Rows hold 7 swatches, so index 17 rebinds
            // row 2 with payload column 3.
            if (old >= 0) adapter.notifyItemChanged(old / 7, old % 7)
            adapter.notifyItemChanged(index / 7, index % 7)
            adapter.onColorSelected(group)
        }
    }
}
