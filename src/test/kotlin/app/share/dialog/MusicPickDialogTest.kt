package app.share.dialog

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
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
import org.robolectric.fakes.RoboCursor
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
    fun withNoAudioTheEmptyViewShows() {
        val activity = open()
        shadowOf(activity.application).grantPermissions(PermissionConfig.audioPermission)
        activity.binding.panelD.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MusicPickDialog
        repeat(100) { if (dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.cl_empty)!!.visibility != View.VISIBLE) { idle(); Thread.sleep(20) } }
        assertEquals(View.VISIBLE, dialog.findViewById<View>(jaltelor.led.scroller.ledbanner.R.id.cl_empty)!!.visibility)
    }

    @Test
    fun withoutThePermissionItsDialogShowsInstead() {
        val activity = open()
        activity.binding.panelD.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is SoundPermissionDialog)
    }

    private fun open(): NewMainActivity {
        val activity = AppHost.launch(Intent(AppHost.application(), NewMainActivity::class.java), 300) as NewMainActivity
        repeat(250) { if (activity.mainViewModel.loading.value != true) { idle(); Thread.sleep(20) } }
        return activity
    }

    private fun waitForList(dialog: MusicPickDialog): RecyclerView {
        val list = dialog.findViewById<RecyclerView>(jaltelor.led.scroller.ledbanner.R.id.rv_music)!!
        repeat(250) { if (list.adapter == null) { idle(); Thread.sleep(20) } }
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
        return list
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
