package app.rate

import kotlinx.coroutines.flow.MutableStateFlow

/** The main screen's storage-permission state: its request helper, and the flags that bring the GIF save back. */
class SharedState {
    /**
     * Created on first read, one per SharedState.
     */
    val permissionHelperLazy: Lazy<StoragePermissionRequest> = lazy { StoragePermissionRequest() }

    /**
     * trigger is a StateFlow, so it keeps its value: once true, a later collector sees true at
     * once.
     */
    companion object {
        /** The app's settings were opened to grant the permission. */
        var enabled = false

        /** True once the permission is granted: the share dialog saves again. */
        val trigger = MutableStateFlow(false)
    }
}
