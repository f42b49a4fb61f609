package app.dispatch

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionDispatcher {
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
}
