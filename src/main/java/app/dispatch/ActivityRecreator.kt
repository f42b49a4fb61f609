/*
 * Looks up, once and by reflection, the Activity fields and ActivityThread methods that a recreate
 * needs. The two fields are resolved eagerly, so the object's first use throws if Activity lacks
 * either. Each method is null when it cannot be found. LifecycleCallbacks, CallbackPoster and
 * RecreateFinisher are the runnables and observer used around that recreate: one records the
 * relaunch token, one unregisters the observer.
 */
package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The platform handles DispatchRunnable's recreate uses on API 26/27 (as androidx.core's ActivityRecreator
 * finds them): the activity's token and main thread, and the main thread's stop and relaunch methods.
 */
object ActivityRecreator {
    /**
     * This is a main-looper handler, so the runnables posted to it run one after another on the UI
     * thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * This is null when the class cannot be loaded. Every method lookup below then yields null
     * too.
     */
    private val threadClass: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()
    /**
     * isAccessible is set once here, so later reads of these private fields need no further setup.
     */
    val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }
    val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }
    /**
     * Both the three- and two-parameter forms are looked up. Either may be null, so a caller uses
     * whichever exists.
     */
    val performStop3ParamsMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)
    val performStop2ParamsMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.java)
    /**
     * Any mismatch in these nine parameter types makes the result null rather than throwing.
     */
    val relaunchMethod: Method? = method("requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
        Int::class.java, Boolean::class.java, Configuration::class.java, Configuration::class.java, Boolean::class.java,
        Boolean::class.java)

    /**
     * runCatching turns NoSuchMethodException or an access failure into null.
     */
    private fun method(name: String, vararg types: Class<*>): Method? =
        runCatching { threadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true } }.getOrNull()

    /** Watches the activity being recreated; [token] is set once the relaunch is under way. */
    class LifecycleCallbacks(private var activity: Activity?) : Application.ActivityLifecycleCallbacks {
        // This is volatile so that CallbackPoster's write is seen by a reader on any thread.
        @Volatile
        var token: Any? = null

        // Drops the reference only for the watched activity, compared by identity, so the observer
        // stops holding it.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity === this.activity) this.activity = null
        }

        // The other lifecycle steps need no handling.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}

/**
 * When run, stores the relaunch token into the observer.
 */
class CallbackPoster(private val callbacks: ActivityRecreator.LifecycleCallbacks, private val token: Any) : Runnable {
    override fun run() {
        callbacks.token = token
    }
}

/**
 * Unregisters the observer so it stops receiving every activity's lifecycle events.
 */
class RecreateFinisher(private val app: Application, private val callbacks: ActivityRecreator.LifecycleCallbacks) : Runnable {
    override fun run() = app.unregisterActivityLifecycleCallbacks(callbacks)
}
