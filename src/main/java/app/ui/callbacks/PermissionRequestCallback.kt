package app.ui.callbacks

import android.os.Build
import app.analytics.InstrumentationUtil
import app.rate.PermissionCallback
import app.rate.PermissionHelper
import app.rate.RatePreferences
import app.rate.SharedState
import app.share.dialog.StoragePermissionDialog
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class PermissionRequestCallback(
    val activity: NewMainActivity,
) : StoragePermissionDialog.Listener {
    override fun onAllow() {
        InstrumentationUtil.logFragmentEvent(
            activity, c_2.g("", ""), null
        )
        val bannerModel = activity.sharedStateLazy.value

        c_2.g("", "")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            InstrumentationUtil.logFragmentEvent(
                activity, c_2.g("", ""), null
            )
            return
        }

        val showRationale = activity.shouldShowRequestPermissionRationale(
            c_2.g(
                "",
                "",
            )
        )
        val firstTime = !RatePreferences.rateShown
        if (firstTime && !showRationale) {
            SharedState.enabled = true
            PermissionHelper.openAppSettings(activity)
            return
        }
        val helper = bannerModel.permissionHelperLazy.value
        val callback = PermissionCallback(activity, showRationale)

        c_2.g("", "")
        helper.listener = callback
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback.onResult(true)
            return
        }
        helper.launcher?.launch(
            arrayOf(
                c_2.g(
                    "",
                    "",
                )
            )
        )
    }

    override fun cancel() {
        InstrumentationUtil.logFragmentEvent(
            activity, c_2.g("", ""), null
        )
    }
}
