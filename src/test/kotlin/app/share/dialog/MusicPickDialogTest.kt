/*
 * Drives the music picker from NewMainActivity: panelD opens SoundPermissionDialog without audio
 * permission and MusicPickDialog with it. The picker lists audio from AnyColumnMediaStore; a row's
 * icon plays and stops it through MusicPlayer, its divider picks it into mainViewModel.song, and
 * PlayActivity then plays that song looped. ShadowMediaPlayer only accepts data sources given
 * media info beforehand.
 */
package app.share.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.MusicListAdapter
import app.analytics.MusicPlayer
import app.analytics.PermissionConfig
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import jaltelor.led.scroller.ledbanner.activities.PlayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MusicPickDialogTest {
    @Before
    fun start() = AppHost.startProcess()

    @After
    fun end() = AppHost.endProcess()

    @Test
    fun thePickerListsTheSongsPlaysStopsAndPicksOne() {
        val activity = open()
        // Granted before the click, so the picker opens and not the explainer.
        shadowOf(activity.application).grantPermissions(PermissionConfig.audioPermission)
        // Empty files are enough: ShadowMediaPlayer plays from registered info, not file contents.
        val songs = listOf("b.mp3", "a.mp3").map { File(activity.cacheDir, it).apply { writeText("") } }
        // MediaInfo(1000, 0): a 1000 ms track that prepares with no delay.
        for (song in songs) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(song)), ShadowMediaPlayer.MediaInfo(1000, 0))
        // One column serves as title, artist and path, so each row's artist is its path and
        // ordering by artist puts a.mp3 before b.mp3, hence reversed.
        AnyColumnMediaStore(songs.map { it.path }).install()
        activity.binding.panelD.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MusicPickDialog
        val list = waitForList(dialog)
        val adapter = list.adapter as MusicListAdapter
        // the comparator orders by artist
        assertEquals(songs.reversed().map { it.path }, adapter.visibleSongs.map { it.summary })

        // Position 1 holds b.mp3, which is songs[0].
        val row = list.findViewHolderForAdapterPosition(1) as MusicListAdapter.MusicViewHolder
        // A positive width shows the row was laid out, not just bound.
        assertTrue(row.binding.titleText.width > 0)
        row.binding.icon.performClick()
        assertTrue(MusicPlayer.player.isPlaying)
        assertEquals(songs[0].path, MusicPlayer.currentFile!!.path)
        // A second tap on the same row stops it, leaving the shadow player IDLE.
        row.binding.icon.performClick()
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(MusicPlayer.player).state)

        // The divider tap picks the song and closes the dialog.
        row.binding.dividerA.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(songs[0].path, activity.mainViewModel.song.value!!.summary)
        // the banner's full screen plays it, looped
        activity.binding.iconMore.performClick()
        AppHost.run(300)
        assertTrue(AppHost.top() is PlayActivity)
        assertEquals(songs[0].path, MusicPlayer.currentFile!!.path)
        assertTrue(MusicPlayer.player.isLooping && MusicPlayer.player.isPlaying)
    }

    @Test
    fun withNoAudioTheEmptyViewShows() {
        val activity = open()
        shadowOf(activity.application).grantPermissions(PermissionConfig.audioPermission)
        activity.binding.panelD.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MusicPickDialog
        // The list loads in the background: up to 100 rounds of idling and sleeping 20 ms until
        // the empty view shows.
        repeat(100) { if (dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.cl_empty)!!.visibility != View.VISIBLE) { idle(); Thread.sleep(20) } }
        assertEquals(View.VISIBLE, dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.cl_empty)!!.visibility)
        assertEquals(dialog.context.resources.displayMetrics.widthPixels, dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.cl_empty)!!.width)
    }

    @Test
    fun withoutThePermissionItsDialogShowsInstead() {
        val activity = open()
        activity.binding.panelD.performClick()
        val explainer = ShadowDialog.getLatestDialog()
        assertTrue(explainer is SoundPermissionDialog)
        // (its Allow button asks for the hidden permission name, which Android refuses as empty) granted, the answer opens the picker
        explainer.dismiss()
        idle()
        shadowOf(activity.application).grantPermissions(PermissionConfig.audioPermission)
        // The test expects 998 to be the request code of the audio permission; a granted answer
        // opens the picker.
        activity.onRequestPermissionsResult(998, arrayOf(PermissionConfig.audioPermission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(ShadowDialog.getLatestDialog() is MusicPickDialog)
    }

    private fun open(): NewMainActivity {
        val activity = AppHost.launch(Intent(AppHost.application(), NewMainActivity::class.java), 300) as NewMainActivity
        // Polls up to 250 rounds (about 5 s of sleeps) until the view model reports loaded.
        repeat(250) { if (activity.mainViewModel.loaded.value != true) { idle(); Thread.sleep(20) } }
        return activity
    }

    private fun waitForList(dialog: MusicPickDialog): RecyclerView {
        val list = dialog.findViewById<RecyclerView>(jaltelor.led.scroller.ledbanner.R.id.rv_music)!!
        // Waits the same way until the list has rows.
        repeat(250) { if (list.childCount == 0) { idle(); Thread.sleep(20) } }
        // as the dialog lays it out: the list spans the screen
        assertEquals(dialog.context.resources.displayMetrics.widthPixels, list.width)
        return list
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
