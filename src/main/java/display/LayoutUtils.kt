package display

import android.app.Activity
import app.locale.ConnectionTypeProvider

/**
 * Example: a 2400px screen, a 900px preview and an 80px status bar give a 1420px sheet.
 */
object LayoutUtils {
    /** Height of a bottom sheet that covers the screen below an LED preview of [previewHeight] under the status bar. */
    fun computeOffset(activity: Activity, previewHeight: Int): Int =
        activity.resources.displayMetrics.heightPixels - previewHeight - ConnectionTypeProvider.getStatusBarHeight(activity)
}
