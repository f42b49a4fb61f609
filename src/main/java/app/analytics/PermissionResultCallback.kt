/*
 * Handles a yes/no answer. On yes with API 33 and later it requests the notification permission;
 * below that it logs events and launches a settings activity for this package. On no it reports
 * false through PermissionHelper.resultCallback.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.ads.AppOpenBackAdManager

class PermissionResultCallback(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(allowed: Boolean) {
        if (allowed) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.requestNotificationPermission(activity)
            } else {
                val eventName = c_2.g("", "")
                InstrumentationUtil.logFirstTimeEvent(activity, eventName, null)
                InstrumentationUtil.logOnce(activity, c_2.g("", ""), null)

                try {
                    // On API 26 and later an intent carrying the package name as an extra is tried
                    // first; earlier versions, and any exception while launching, fall back to
                    // PermissionHelper.openAppDetails.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        val intent = Intent()
                        intent.action = c_2.g("", "")
                        intent.putExtra(c_2.g("", ""), activity.getPackageName())
                        activity.startActivityForResult(intent, 996)
                        // This is reached only if startActivityForResult returns; on an exception,
                        // openAppDetails sets the flag instead if its own launch works.
                        AppOpenBackAdManager.skipNextBackAd = true
                    } else {
                        PermissionHelper.openAppDetails(activity)
                    }
                } catch (ex: Exception) {
                    PermissionHelper.openAppDetails(activity)
                }
            }
        } else {
            PermissionHelper.resultCallback(false)
        }
    }
}
