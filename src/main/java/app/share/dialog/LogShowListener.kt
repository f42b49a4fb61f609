/*
 * Show listener that records two analytics events each time a dialog is shown; the given message
 * is placed inside both event names.
 */
package app.share.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

class LogShowListener(activity: FragmentActivity, val message: String) :
    DialogInterface.OnShowListener {
    val activity: Activity = activity

    override fun onShow(dialog: DialogInterface?) {
        // logFirstTimeEvent is called first and logActivityEvent second, each with a null third
        // argument.
        InstrumentationUtil.logFirstTimeEvent(
            activity,
            c_2.g("", "") + message + c_2.g("", ""),
            null
        )
        InstrumentationUtil.logActivityEvent(
            activity,
            c_2.g("", "") + message + c_2.g("", ""),
            null
        )
    }
}
