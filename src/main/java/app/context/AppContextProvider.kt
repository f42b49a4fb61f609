package app.context

import android.app.Application
import android.content.Context

/**
 * The one holder of the running Application (BaseApplication sets it at start; the feedback module's
 * crash.feedback.AppContext.application reads and writes this same slot) and of the app-wide start flags.
 */
object AppContextProvider {
    var application: Application? = null

    /**
     * Throws a NullPointerException if read before application is set.
     */
    val appContext: Context get() = application!!

    /**
     * The same as appContext, as a function.
     */
    fun getContext(): Context = appContext

    /** Set by the splash on the app's first launch. */
    var firstLaunch = false
    var verboseEvents = false
    var alternateAd = false

    /** Log lines also go to logcat (the feedback module's switch). */
    var sendLogs = false
}
