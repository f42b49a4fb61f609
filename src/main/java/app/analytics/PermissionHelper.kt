/*
 * Logs analytics events and requests the notification permission, whose name is set only on API 33
 * and later, and offers a fallback that starts an activity for this package. Both use request code
 * 996. resultCallback is a shared hook that defaults to a no-op.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dispatch.PermissionDispatcher
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.ads.AppOpenBackAdManager

object PermissionHelper {
    val notificationPermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        c_2.g("", "")
    } else {
        ""
    }

    var resultCallback: (Boolean) -> Unit = PermissionNoOpCallback

    fun requestNotificationPermission(activity: Activity) {
        val eventName = c_2.g("", "")
        InstrumentationUtil.logFirstTimeEvent(activity, eventName, null)
        InstrumentationUtil.logOnce(activity, c_2.g("", ""), null)

        // The same code 996 is used by openAppDetails and PermissionResultCallback, so all these
        // results arrive under one request code.
        PermissionDispatcher.requestPermissions(activity, arrayOf(notificationPermission), 996)
    }

    fun openAppDetails(activity: Activity) {
        try {
            val intent = Intent(c_2.g("", ""))
            intent.setData(Uri.fromParts(c_2.g("", ""), activity.getPackageName(), null))
            activity.startActivityForResult(intent, 996)
            // This flag is set only after the launch returns, so a failed launch leaves it
            // unchanged.
            AppOpenBackAdManager.skipNextBackAd = true
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    object PermissionNoOpCallback : (Boolean) -> Unit {
        override fun invoke(granted: Boolean) {}
    }
}
