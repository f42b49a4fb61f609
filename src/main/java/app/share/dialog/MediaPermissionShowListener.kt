/*
 * Show listener that records two analytics events against the given activity each time its dialog
 * appears, but only on newer Android releases.
 */
package app.share.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

class MediaPermissionShowListener(private val activity: Activity) : DialogInterface.OnShowListener{
    override fun onShow(dialog: DialogInterface?) {
        c_2.g("", "")
        // TIRAMISU is API 33, so on older releases showing the dialog logs nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            InstrumentationUtil.logFirstTimeEvent(
                activity,
                c_2.g("", ""),
                null
            )
            InstrumentationUtil.logOnce(
                activity,
                c_2.g("", ""),
                null
            )
        }
    }
}
