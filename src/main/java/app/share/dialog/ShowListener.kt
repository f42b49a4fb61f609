/*
 * Each time the share dialog is shown, passes two instrumentation events to InstrumentationUtil
 * with the dialog's activity and no parameters, the first-time event first.
 */
package app.share.dialog

import android.content.DialogInterface
import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

class ShowListener(private val dialog: ShareMarqueeDialog) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        InstrumentationUtil.logFirstTimeEvent(dialog.activity, c_2.g("", ""), null)
        InstrumentationUtil.logActivityEvent(dialog.activity, c_2.g("", ""), null)
    }
}
