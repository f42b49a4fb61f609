/*
 * Click handler for the allow button of SoundPermissionDialog. It logs two events, stores the
 * current audio permission state, requests the audio permission, shows a toast containing the
 * stored state and then dismisses the dialog.
 */
package app.share.dialog

import android.app.Activity
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.AppReportingData
import app.analytics.InstrumentationUtil
import app.analytics.PermissionConfig
import app.dispatch.PermissionDispatcher
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

internal class PermissionRequestAction(
    activity: NewMainActivity,
    val dialog: SoundPermissionDialog
) :
    (AppCompatTextView) -> Unit {
    val activity: Activity = activity

    override fun invoke(view: AppCompatTextView) {
        InstrumentationUtil.logFirstTimeEvent(
            activity,
            c_2.g("", ""),
            null
        )
        InstrumentationUtil.logOnce(activity, c_2.g("", ""), null)
        // The check runs before the request, so both the stored value and the toast reflect the
        // state before the user answers.
        PermissionConfig.permissionGranted =
            PermissionDispatcher.checkPermission(activity, PermissionConfig.audioPermission)
        PermissionDispatcher.requestPermissions(
            activity,
            arrayOf(PermissionConfig.audioPermission), 998
        )
        AppReportingData.showToast(
            c_2.g("", "") + PermissionConfig.permissionGranted
        )
        dialog.dismiss()
    }
}
