package app.ui.callbacks

import android.view.View
import app.analytics.InstrumentationUtil
import app.share.dialog.StoragePermissionDialog
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class MainActivityClickListener(private val activity: NewMainActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.mainViewModel.song.value = null
            }

            else -> {
                val dialog = StoragePermissionDialog(activity)
                activity.confirmDialog = dialog
                dialog.apply {
                    listener = PermissionRequestCallback(activity)
                    show()
                }
                InstrumentationUtil.logFragmentEvent(
                    activity,
                    c_2.g("", ""),
                    null
                )
            }
        }
    }
}
