package app.gif

import app.analytics.InstrumentationUtil
import android.app.Activity
import android.content.Intent
import android.net.Uri
import crash.feedback.AppContext
import strings.StringDecoder
import java.io.File

object GalleryScanner {
    /**
     * 保存完之后主动扫描
     */
    @JvmStatic
    fun scanMediaFile(activity: Activity, mediaFile: File) {
        val result: Unit? = try {
            val mediaScanIntent = Intent(
                StringDecoder.decode(
                    "",
                    ""
                ),
                Uri.fromFile(mediaFile)
            )
            activity.sendBroadcast(mediaScanIntent)
            InstrumentationUtil.logFirstTimeEvent(activity, StringDecoder.decode("", ""), null)
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), null)
            Unit
        } catch (e: Exception) {
            AppContext.logError(
                StringDecoder.decode(
                    "",
                    ""
                ) + e.message
            )
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
            e.printStackTrace()
        }
        // Reports a failure when the scan produced no result
        if (result == null) {
            AppContext.logError(StringDecoder.decode("", ""))
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode(
                "",
                ""
            ))
        }
    }

}
