/*
 * Wraps androidx permission calls. checkPermission compares the activity's grant state with
 * PERMISSION_GRANTED; requestPermissions starts the system prompt, whose answer returns tagged
 * with requestCode.
 */
package app.dispatch

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionDispatcher {
    fun checkPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
