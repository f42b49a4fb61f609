package jaltelor.led.scroller.ledbanner

import android.graphics.Bitmap
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics3.AnalyticsHub
import app.analytics3.ScreenTrackingCallbacks
import app.base.BaseApplication
import app.dispatch.CallbackAdapter
import bitmap.InitDotBitmapAction
import crash.feedback.ActivityLogger
import crash.feedback.AppContext
import jaltelor.led.scroller.ledbanner.ads.AppOpenBackAdManager
import initializer.StartupInitializer

class MyApp : BaseApplication() {

    override fun onPrepare() {
        AppContext.feedbackEmail = getString(R.string.feedback_email)
    }

    override fun onCreate() {
        super.onCreate()
        // Registered in onCreate, so every activity, including the first, passes through these
        // callbacks.
        registerActivityLifecycleCallbacks(ActivityLogger)
        registerActivityLifecycleCallbacks(ScreenTrackingCallbacks(AnalyticsHub.reporter))
        registerActivityLifecycleCallbacks(AppOpenBackAdManager)
        // AppOpenBackAdManager receives both activity callbacks and process foreground and
        // background events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppOpenBackAdManager)
        // The listener runs only when the launcher calls StartupInitializer.init, not at this
        // point.
        StartupInitializer.addListener(CallbackAdapter(this, 0))
    }

    /** Start-up work off the main thread, run once the start-up initialization is done (see CallbackAdapter). */
    fun initInBackground() {
        InitDotBitmapAction(this).initDotBitmap()
    }

    /**
     * sharedBitmap stays null until InitDotBitmapAction has run, so banner views must cope with
     * null.
     */
    companion object {
        /** The LED dot mask shared by the banner views, built by bitmap.InitDotBitmapAction. */
        var sharedBitmap: Bitmap? = null
    }
}
