/*
 * Holds the audio permission name, which is chosen differently on Android 13 and later, along with
 * process-wide grant state.
 */
package app.analytics

import android.os.Build

object PermissionConfig {
    val audioPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        com.google.gson.internal.c_2.g("", "")
    } else {
        com.google.gson.internal.c_2.g("", "")
    }

    /**
     * This is mutable global state, and the default callback ignores its argument until another
     * callback is assigned.
     */
    var permissionGranted = false
    var permissionCallback: (Boolean) -> Unit = {}

    val permissionSetting = com.google.gson.internal.c_2.g("", "")
}
