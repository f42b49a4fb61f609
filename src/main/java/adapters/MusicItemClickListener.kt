/*
 * Click handler for a song row's icon that toggles which row of MusicListAdapter is playing. The
 * adapter's playingIndex is the single shared state, and -1 means no row is playing.
 */
package adapters

import android.view.View
import app.style.LabelInfo

class MusicItemClickListener(
    private val adapter: MusicListAdapter,  // 持有 Adapter 的引用，用于唯一状态
    private val position: Int,                   // 当前 ViewHolder 的位置
    private val song: LabelInfo 	// 对应的歌曲项
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(adapter) {
            if (playingIndex == position) {
                // 当前正在播放 -> 点击停止
                playingIndex = -1
                onStop.invoke()
                notifyItemChanged(position)
            } else {
                // 当前不是播放状态 -> 点击播放
                val oldIndex = playingIndex
                playingIndex = position
                if (oldIndex != -1) {
                    // 更新之前播放项的 UI（通常回到暂停状态）
                    notifyItemChanged(oldIndex)
                }
                // 更新当前项 UI（显示暂停图标）
                notifyItemChanged(playingIndex)
                // 执行播放逻辑
                onPlay.invoke(song)
            }
        }
    }
}
