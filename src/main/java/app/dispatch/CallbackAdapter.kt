/*
 * Routes two kinds of callback through one class, with kind picking the behaviour and target cast
 * to whatever that kind expects. As a startup listener it runs the app's background initialization
 * on the IO dispatcher. As an activity-result callback, kind 2 hands a captured file to a consumer
 * and any other kind reports a storage permission result.
 */
package app.dispatch

import android.os.Build

import app.rate.StoragePermissionRequest
import initializer.StartupInitializer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

import jaltelor.led.scroller.ledbanner.MyApp

class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : androidx.activity.result.ActivityResultCallback<Any?>, StartupInitializer.Listener {

    override fun onInitialized() {
        val app = target as MyApp
        GlobalScope.launch(Dispatchers.IO) {
            app.initInBackground()
        }
    }

    override fun onActivityResult(t: Any?) {
        when (kind) {
            2 -> {
                val addPicture = target as (File) -> Unit
                val success = t as Boolean?
                val file = com.google.fb.PendingCapture.file
                if (file != null) {
                    // The file is passed on only when the result is true; a null result throws
                    // here.
                    if (success!!) {
                        addPicture(file)
                    }
                }
            }

            else -> (target as StoragePermissionRequest).run {
                // From Android 10 (Q) upward the permission is reported as granted without reading
                // the result map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    listener?.onResult(true)
                } else {
                    val granted = (t as Map<*, *>)[com.google.gson.internal.c_2.g(
                        "JG5QcitpCC4HZR5tPXMRaQxuGVccSR9FL0UyVHBSNEEJX2dUC1ItR0U=",
                        "pj5zAUwx")] as Boolean?
                    listener?.onResult(granted ?: false)
                }
            }
        }
    }
}
