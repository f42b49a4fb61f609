/*
 * Emits true on activation while AppContext.debugMode is set, then clears that flag so it fires
 * only once.
 */
package crash.feedback

import androidx.lifecycle.LiveData

class LoggingStateLiveData : LiveData<Boolean>() {
    override fun onActive() {
        if (AppContext.debugMode) {
            value = AppContext.debugMode
            AppContext.debugMode = false
        }
    }
}
