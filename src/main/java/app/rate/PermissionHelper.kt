package app.rate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PermissionHelper {
    /** This app's page in the system settings, where a refused permission can be granted. */
    fun openAppSettings(activity: Activity) {
        // If no activity handles this settings screen, the exception is caught and nothing opens.
        try {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
