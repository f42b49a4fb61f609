package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler
import androidx.appcompat.widget.r1_2

class ProcessLifecycleOwner : LifecycleOwner {

    object ActivityCallbackRegistrar {
        @JvmStatic
        fun registerCallback(
            activity: Activity,
            callback: Application.ActivityLifecycleCallbacks
        ) = activity.registerActivityLifecycleCallbacks(callback)
    }

    companion object {
        /**
         * The one shared instance, created when the class is initialized.
         */
        val instance = ProcessLifecycleOwner()
    }

    // Number of resumed activities
    var resumedCounter = 0
    var handler: Handler? = null
    // Number of started activities
    var startedCounter = 0
    // ON_RESUME is dispatched only on the first resume
    var isFirstResume = true

    // ON_START is dispatched only on the first start
    var isFirstStart = true

    val registry = LifecycleRegistry(this)
    val delayedPauseRunnable = r1_2(this, 2)

    val activityCallbacks = object : ReportFragment.ActivityInitializationListener {
        override fun onCreate() {}

        override fun onStart() {
            // The counter is incremented on every call, and ON_START is dispatched only when it
            // reaches 1 on the first start.
            if (++startedCounter == 1 && isFirstStart) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                isFirstStart = false
            }
        }

        override fun onResume() = activityResumed()
    }

    override val lifecycle: Lifecycle
        get() = registry

    /* On the first resumed activity, dispatches ON_RESUME once; afterwards
       cancels the pending delayed runnable instead. */
    fun activityResumed() {
        if (++resumedCounter == 1) {
            if (isFirstResume) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                isFirstResume = false
            } else handler!!.removeCallbacks(delayedPauseRunnable)
        }
    }
}
