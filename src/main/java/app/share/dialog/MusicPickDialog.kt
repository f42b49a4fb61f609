/*
 * Bottom-sheet dialog that queries songs through the content resolver and shows either an empty
 * state or a paged, previewable list the user can pick from. Construction inflates the layout,
 * wires the close controls and the show and dismiss listeners, then launches a MainScope
 * coroutine. That coroutine runs the query on Dispatchers.IO and fills the RecyclerView back on
 * the main thread. Previewing a song plays it and clears the playing marker when playback ends.
 * Picking a song stores it in the view model, sets selected and dismisses. The dismiss listener is
 * given both onDismissed and this dialog.
 */
package app.share.dialog

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.setThrottledClickListener
import androidx.recyclerview.widget.RecyclerView
import adapters.MusicListAdapter
import app.analytics.InstrumentationUtil
import app.analytics.MusicPlayer
import app.analytics.MusicQueryTask
import app.analytics.PermissionConfig
import app.binding.DialogMusicPickerBinding
import app.marquee.MainViewModel
import com.google.gson.internal.c_2
import crash.feedback.AppContext
import jaltelor.led.scroller.ledbanner.R
import util.FeedbackLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicPickDialog(activity: Activity, private val viewModel: MainViewModel, onDismissed: (Boolean) -> Unit) :
    BaseDialog(activity, R.style.HomeBottomSheetDialogStyle) {
    private val binding: DialogMusicPickerBinding
    /**
     * Always false here, so the coroutine below always runs the query rather than using an empty
     * list.
     */
    private val allowDismiss = false
    /**
     * Becomes true only when a song is picked, which separates a pick from a plain close.
     */
    var selected = false
    /**
     * Owns the song-query coroutine, so the loading work is tied to this scope.
     */
    val scope = MainScope()

    init {
        c_2.g("", "")
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_muisc_picker, null)
        binding = DialogMusicPickerBinding.bind(view)
        c_2.g("", "")
        setContentView(view)
        // A tap outside the sheet, the background view and both back buttons each close the sheet;
        // the click listeners are throttled.
        setCanceledOnTouchOutside(true)
        binding.vPaletteBg.setThrottledClickListener(DismissSheetViewAction(this))
        setOnShowListener(DialogShowListener(activity, 0))
        setOnDismissListener(ScopeDismissListener(onDismissed, this))
        binding.acIvBack.setThrottledClickListener(DismissSheetImageAction(this))
        binding.acIvEmptyBack.setThrottledClickListener(DismissImageViewAction(this))
        // Starts on the main thread and only the query switches to IO, so all binding updates
        // below run on the main thread.
        scope.launch {
            val songs =
                if (allowDismiss) emptyList() else withContext(
                    Dispatchers.IO,
                    MusicQueryTask(
                        activity.contentResolver,
                        PermissionConfig.permissionSetting
                    )
                )
            // No songs: log a feedback message, also to Logcat when sendLogs is on, skip the
            // logging entirely if no application is registered, and swap the library for the empty
            // view.
            if (songs.isEmpty()) {
                val source = c_2.g("", "")
                val application = AppContext.application
                if (application != null) {
                    if (AppContext.sendLogs) {
                        Log.i("FbLogger", source)
                    }
                    FeedbackLog.logMessage(application, source)
                }
                binding.clSoundLibrary.visibility = View.GONE
                binding.clEmpty.visibility = View.VISIBLE
            } else {
                binding.clSoundLibrary.visibility = View.VISIBLE
                // Declared before the adapter is built so the playback-finished lambda can reach
                // the adapter it is passed to.
                var adapter: MusicListAdapter? = null
                adapter = MusicListAdapter(
                    songs,
                    StopPlayerAction,
                    { song ->
                        MusicPlayer.play(activity, song.summary) {
                            // When playback finishes, reset playingIndex to -1 and redraw the row
                            // that was playing; a previous index of 3 redraws row 3.
                            val current = adapter
                            if (current != null) {
                                val previous = current.playingIndex
                                current.playingIndex = -1
                                current.notifyItemChanged(previous)
                            }
                        }
                    },
                    { song ->
                        InstrumentationUtil.logFirstTimeEvent(activity, c_2.g("", ""), null)
                        InstrumentationUtil.logOnce(activity, c_2.g("", ""), null)
                        // Publish the pick, flag it as selected, then close, so the dismiss
                        // listener sees selected set.
                        viewModel.song.setValue(song)
                        selected = true
                        dismiss()
                    }
                )
                binding.rvMusic.adapter = adapter
                // Loads the next page of songs once the list can no longer scroll down
                binding.rvMusic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // canScrollVertically(1) returning false means the list is at its bottom,
                        // so the next page is appended.
                        if (!recyclerView.canScrollVertically(1)) {
                            val current = adapter!!
                            val start = current.visibleSongs.size
                            // The end is clamped to the full list. With 40 songs, 30 visible and
                            // pageSize 20, 50 becomes 40, so rows 30 to 39 are added. Once all
                            // songs are visible, start equals size and nothing is added.
                            val endExclusive = current.visibleSongs.size + current.pageSize
                            current.visibleSongs.addAll(
                                current.songs.subList(
                                    start,
                                    if (endExclusive > current.songs.size) current.songs.size else endExclusive
                                )
                            )
                            // Each appended position is reported on its own, so the adapter
                            // animates the new rows.
                            for (i in start until current.visibleSongs.size) current.notifyItemInserted(i)
                        }
                    }
                })
            }
        }
    }
}
