/*
 * Shows songs in pages of ten, keeping visibleSongs as the loaded prefix of songs. Each bind fills
 * the text and picks the pause or play icon by comparing the row with playingIndex. It also
 * attaches a new MusicItemClickListener, which changes playingIndex and redraws the affected rows.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.AppUtils
import androidx.recyclerview.widget.RecyclerView
import app.binding.PanelBinding
import jaltelor.led.scroller.ledbanner.R
import app.style.LabelInfo

class MusicListAdapter(
    val songs: List<LabelInfo>,
    val onStop: () -> Unit,
    val onPlay: (LabelInfo) -> Unit,
    val onItemClick: (LabelInfo) -> Unit
) : RecyclerView.Adapter<MusicListAdapter.MusicViewHolder>() {

    val visibleSongs = ArrayList<LabelInfo>()
    val pageSize = 10  // 每次加载的数量

    inner class MusicViewHolder(val binding: PanelBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        addMoreItem()
    }

    /**
     * Appends the next slice without running past the end. With 23 songs, successive calls take 0
     * to 10, 10 to 20, then 20 to 23, and an empty list gives an empty slice.
     */
    private fun addMoreItem() {
        // 每次增加 pageSize 条数据
        val currentSize = visibleSongs.size
        val nextSize = currentSize + pageSize
        val totalSize = songs.size
        visibleSongs.addAll(
            songs.subList(currentSize, if (nextSize > totalSize) totalSize else nextSize)
        )
    }

    override fun getItemCount(): Int {
        return visibleSongs.size
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val song = visibleSongs[position]

        with(holder.binding) {
            descText.text = song.subtitle
            titleText.text = song.summary

            AppUtils.setThrottledClickListener(dividerA) {
                onItemClick(song)
            }

            if (playingIndex == position) {
                icon.setImageResource(R.drawable.icon_music_item_pause)
            } else {
                icon.setImageResource(R.drawable.icon_music_item_play)
            }

            // The listener holds the position from this bind, so a new one is attached on every
            // bind.
            icon.setOnClickListener(MusicItemClickListener(this@MusicListAdapter, position, song))
        }
    }

    /**
     * The row in visibleSongs that shows the pause icon, or -1 when none does.
     */
    var playingIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_music, parent, false)
        val binding = PanelBinding.bind(view)
        return MusicViewHolder(binding)
    }

}
