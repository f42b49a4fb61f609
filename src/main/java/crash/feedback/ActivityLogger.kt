/*
 * Writes one log line through AppContext.logFulCustom for each activity lifecycle callback, each
 * starting with the activity's simple class name, so the log records the order in which screens
 * pass through their states. The object logs nothing until it is registered as the application's
 * activity lifecycle callbacks.
 */
package crash.feedback

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Logs activity lifecycle events. */
object ActivityLogger : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // savedInst is true when the activity is being recreated from a saved state rather than
        // started fresh.
        AppContext.logFulCustom("${activity::class.simpleName} Created savedInst:${savedInstanceState != null}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppContext.logFulCustom("${activity::class.simpleName} Destroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        AppContext.logFulCustom("${activity::class.simpleName} Paused")
    }

    override fun onActivityResumed(activity: Activity) {
        AppContext.logFulCustom("${activity::class.simpleName} Resumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppContext.logFulCustom("${activity::class.simpleName} SaveInstanceState")
    }

    override fun onActivityStarted(activity: Activity) {
        AppContext.logFulCustom("${activity::class.simpleName} Started")
    }

    override fun onActivityStopped(activity: Activity) {
        AppContext.logFulCustom("${activity::class.simpleName} Stopped")
    }
}
