package app.rate

import androidx.activity.result.ActivityResultLauncher

/**
 * The storage-permission request of the GIF save (below Android 10): [launcher] asks for the permission, and the
 * answer (through CallbackAdapter) goes to [listener].
 */
class StoragePermissionRequest {
    /**
     * Both start null and are set from outside.
     */
    var listener: PermissionCallback? = null
    var launcher: ActivityResultLauncher<Array<String>>? = null
}
