/*
 * Lifecycle callbacks that record the current activity in ActivityHolder and report screen events
 * through the shared reporter executor. Creation sends the activity's simple name plus whether it
 * is being restored, and resumption sends only the name. Both use no-op actions, so nothing runs
 * on success. Reporting is skipped when the logger is null, but ActivityHolder is still updated.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.messaging.ApiRequest
import com.google.gson.internal.c_2

class ScreenTrackingCallbacks(
    private val reporter: AnalyticsLogger?
) : Application.ActivityLifecycleCallbacks {

    object OnCreatedAction : () -> Unit {
        override fun invoke() = Unit
    }

    object OnResumedAction : () -> Unit {
        override fun invoke() = Unit
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
        // This is recorded before the name check, so even activities that go unreported become
        // current.
        ActivityHolder.currentActivity = activity
        val simpleName = activity.javaClass.simpleName
        // Activities with this class name are not reported
        if (activity.javaClass.simpleName == c_2.g("", "")) return

        if (reporter != null) {
            // True when the activity is recreated from saved state, for example after a rotation;
            // false on a fresh launch.
            val hasArgument = savedInstanceState != null

            ApiRequest<Any?>(
                reporter.client,
                c_2.g("", ""),
                AnalyticsLogger.Companion.ReporterHolder.getReporter(),
                null
            ).send(
                listOf(simpleName, hasArgument),
                ActionCallback(OnCreatedAction, 0),
            )
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        ActivityHolder.currentActivity = activity

        if (reporter != null) {
            val simpleName = activity.javaClass.simpleName

            ApiRequest<Any?>(
                reporter.client,
                c_2.g("", ""),
                AnalyticsLogger.Companion.ReporterHolder.getReporter(),
                null
            ).send(
                listOf(simpleName),
                ActionCallback(OnResumedAction, 1),
            )
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the destruction of an older activity from clearing a newer one
        // that has already resumed.
        if (ActivityHolder.currentActivity === activity) ActivityHolder.currentActivity = null
    }
}
