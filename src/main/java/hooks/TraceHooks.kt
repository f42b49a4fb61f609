package hooks

import android.content.Context
import android.os.Bundle
import org.json.JSONObject

/** Optional hooks for the ad code's traces, errors and revenue events; each stays null until a host sets it. */
class TraceHooks(val level: Int) {
    /**
     * Each hook must be null-checked before it is called; level is fixed at construction.
     */
    var logTracer: ((Context, String) -> Unit)? = null
    var handleErrorHook: ((Context?, Throwable) -> Unit)? = null
    var onEvent: ((Context, Bundle) -> Unit)? = null
    var onJson: ((JSONObject) -> Unit)? = null
}
