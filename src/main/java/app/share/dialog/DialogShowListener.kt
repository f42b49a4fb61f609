/*
 * Show listener that records analytics events through InstrumentationUtil whenever a dialog
 * appears, choosing the event pair by an integer mode.
 */
package app.share.dialog

import android.app.Activity
import android.content.DialogInterface
import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

class DialogShowListener(val activity: Activity, val mode: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Mode 0 takes the first branch. Any other value, such as the 1 passed by
        // SoundPermissionDialog, takes the else branch.
        when (mode) {
            0 -> {
                // Each branch calls logFirstTimeEvent and then logOnce, passing the activity and a
                // null third argument to both.
                InstrumentationUtil.logFirstTimeEvent(
                    activity,
                    c_2.g("", ""),
                    null
                )
                InstrumentationUtil.logOnce(activity, c_2.g("", ""), null)
            }
            else -> {
                InstrumentationUtil.logFirstTimeEvent(
                    activity,
                    c_2.g("", ""),
                    null
                )
                InstrumentationUtil.logOnce(activity, c_2.g("", ""), null)
            }
        }
    }
}
