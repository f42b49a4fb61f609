/*
 * Shows the preset color groups from ColorPresets.alternateColorGroups as a grid in a
 * RecyclerView, seven colors to a row. Each row is one ColorPaletteViewHolder whose binding holds
 * seven ColorPaletteItemView cells, and a color's index is row * 7 + column. A full bind fills all
 * seven cells, while a partial bind uses Int payloads that name the columns to refresh. Each cell
 * is filled by posting a BindColorTask that receives the index, the view and this adapter.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ColorPaletteBinding
import jaltelor.led.scroller.ledbanner.view.ColorPaletteItemView
import app.style.ColorGroup
import app.style.ColorPresets
import tasks.BindColorTask

class ColorPaletteAdapter(
    var selectedIndex: Int,
    val onColorSelected: (ColorGroup) -> Unit
) : RecyclerView.Adapter<ColorPaletteAdapter.ColorPaletteViewHolder>() {

    /**
     * This rounds size / 7 up: with 16 colors, 16 % 7 is 2, so there are 16 / 7 + 1 = 3 rows, and
     * with 14 colors there are exactly 2. It is computed once, at construction.
     */
    val rowCount: Int = run {
        val colors = ColorPresets.alternateColorGroups
        if (colors.size % 7 == 0) colors.size / 7 else colors.size / 7 + 1
    }

    class ColorPaletteViewHolder(val binding: ColorPaletteBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPaletteViewHolder {
        val binding = ColorPaletteBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ColorPaletteViewHolder(binding)
    }

    override fun getItemCount(): Int = rowCount

    override fun onBindViewHolder(holder: ColorPaletteViewHolder, position: Int, payloads: MutableList<Any>) {
        val binding = holder.binding
        // Each payload must be an Int column from 0 to 6. Other Int values are skipped, and a
        // payload that is not an Int throws ClassCastException at the cast.
        if (payloads.isNotEmpty()) {
            for (column in payloads) {
                column as Int
                when (column) {
                    0 -> {
                        bindColor(binding.colorOne, position * 7)
                    }
                    1 -> {
                        bindColor(binding.colorTwo, position * 7 + 1)
                    }
                    2 -> {
                        bindColor(binding.colorThree, position * 7 + 2)
                    }
                    3 -> {
                        bindColor(binding.colorFour, position * 7 + 3)
                    }
                    4 -> {
                        bindColor(binding.colorFive, position * 7 + 4)
                    }
                    5 -> {
                        bindColor(binding.colorSix, position * 7 + 5)
                    }
                    6 -> {
                        bindColor(binding.colorSeven, position * 7 + 6)
                    }
                }
            }
        } else {
            bindColor(binding.colorOne, position * 7)
            bindColor(binding.colorTwo, position * 7 + 1)
            bindColor(binding.colorThree, position * 7 + 2)
            bindColor(binding.colorFour, position * 7 + 3)
            bindColor(binding.colorFive, position * 7 + 4)
            bindColor(binding.colorSix, position * 7 + 5)
            bindColor(binding.colorSeven, position * 7 + 6)
        }
    }

    override fun onBindViewHolder(holder: ColorPaletteViewHolder, position: Int) {
        // Views are bound in the overload that receives payloads.
    }

    fun bindColor(colorView: ColorPaletteItemView, index: Int) {
        // Cells past the last color are hidden but keep their space. With 16 colors, row 2 binds
        // indices 14 and 15 and hides 16 to 20.
        if (index >= ColorPresets.alternateColorGroups.size) {
            colorView.visibility = View.INVISIBLE
            return
        }

        // View.post runs the task on the view's message queue after the bind call returns, not
        // during it.
        colorView.post(BindColorTask(index, colorView, this, 3))
    }

}
