/*
 * On each show of the font dialog, passes two of the app's hidden event names, with null
 * parameters, to InstrumentationUtil's two loggers.
 */
package app.share.dialog

import android.content.DialogInterface
import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

/** Logs that the font sheet was shown. */
class FontShowListener(private val dialog: FontPickerDialog) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        InstrumentationUtil.logFirstTimeEvent(dialog.context, c_2.g("", ""), null)
        InstrumentationUtil.logOnce(dialog.context, c_2.g("", ""), null)
    }
}
