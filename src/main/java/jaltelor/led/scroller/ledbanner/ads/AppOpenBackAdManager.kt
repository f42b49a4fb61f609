/*
 * Decides, when the observed lifecycle owner stops, whether to open the loading screen that shows
 * an app-open ad on return. The activity callbacks keep currentActivity pointing at the most
 * recently created or resumed activity, and onStop inspects it. onStop sets showAdState to false,
 * then runs a chain of checks; every check that rules the ad out sets showAdState back to true and
 * returns. Only when all checks pass and the activity is a ComponentActivity does it mark
 * OpenAdLoadingActivity.isLoadingLaunched and start that screen, leaving showAdState false until
 * that screen's finish restores it.
 */
package jaltelor.led.scroller.ledbanner.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdActivity
import app.ads.AdState
import app.ads.AdUnitProvider
import app.ads.AppOpenAdHelper
import app.ui.RateDialog
import config.Config
import jaltelor.led.scroller.ledbanner.activities.GuideActivity
import jaltelor.led.scroller.ledbanner.activities.IapActivity
import jaltelor.led.scroller.ledbanner.activities.LanguageSelectActivity
import jaltelor.led.scroller.ledbanner.activities.NewIapActivity
import jaltelor.led.scroller.ledbanner.activities.NewIapCutoffActivity
import jaltelor.led.scroller.ledbanner.activities.NewIapGuideActivity
import jaltelor.led.scroller.ledbanner.activities.PlayActivity
import jaltelor.led.scroller.ledbanner.activities.SplashActivity

@SuppressLint("StaticFieldLeak")
object AppOpenBackAdManager : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Holds a live activity in a static object, so it is cleared in onActivityDestroyed when that
     * same instance dies.
     */
    var currentActivity: Activity? = null
    /**
     * One-shot flag: when set, the next stop skips the ad and clears the flag.
     */
    var skipNextBackAd: Boolean = false
    /**
     * True between the owner's onStart and onStop.
     */
    var isInForeground: Boolean = false

    /**
     * False from a stop until either a check skips the ad or OpenAdLoadingActivity.finish sets it
     * back to true.
     */
    val showAdState = MutableLiveData(true)
    /**
     * Read and cleared by OpenAdLoadingActivity.openMainActivity, which only navigates when this
     * is non-empty.
     */
    var pendingRoute: String = ""

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        val inflateClass = com.google.gson.internal.c_2.g("", "")
        val resumeMessage = com.google.gson.internal.c_2.g("", "")
        logMessage(resumeMessage)
    }

    override fun onStart(owner: LifecycleOwner) {
        val composeViewProcess = com.google.gson.internal.c_2.g("", "")
        isInForeground = true
        val startMessage = com.google.gson.internal.c_2.g("", "")
        logMessage(startMessage)
    }

    override fun onStop(owner: LifecycleOwner) {
        val composePreviewFix = com.google.gson.internal.c_2.g("", "")
        isInForeground = false
        // Lowered before any check, so each early return below must raise it again.
        showAdState.value = false
        val stopMessage = com.google.gson.internal.c_2.g("", "")
        logMessage(stopMessage)
        val currentPrefix = com.google.gson.internal.c_2.g("", "")
        logMessage(currentPrefix + currentActivity?.javaClass?.simpleName)
        val topActivity = currentActivity
        if (topActivity != null) {
            val checkPrefix = com.google.gson.internal.c_2.g("", "")
            logMessage(checkPrefix + currentActivity?.javaClass?.simpleName)

            val forceFocusRequested = com.google.gson.internal.c_2.g("", "")
            // The ad SDK's own full-screen activity is on top, so an ad is already showing and no
            // second one is started.
            var isAdActivity = topActivity is AdActivity
            if (!isAdActivity) {
                // Screens recognised by their class name
                val className = topActivity.javaClass.name
                val fixFocusReapplier = com.google.gson.internal.c_2.g("", "")
                isAdActivity = className.startsWith(com.google.gson.internal.c_2.g("", "")) || className.endsWith(com.google.gson.internal.c_2.g("", "")) || className.endsWith(
                    com.google.gson.internal.c_2.g("", "")
                ) || className.endsWith(com.google.gson.internal.c_2.g("", "")) ||
                        ((className.startsWith(com.google.gson.internal.c_2.g("", ""))) && (className.endsWith(
                            com.google.gson.internal.c_2.g("", "")
                        ))) || className.endsWith(com.google.gson.internal.c_2.g("", "")) || className.endsWith(
                    com.google.gson.internal.c_2.g("", "")
                )
            }
            if (isAdActivity) {
                val adActivityMessage = com.google.gson.internal.c_2.g("", "")
                logMessage(adActivityMessage)
                showAdState.value = true
                return
            }

            // The app's own onboarding, purchase and loading screens never get an ad on return.
            if (topActivity is SplashActivity ||
                topActivity is LanguageSelectActivity ||
                topActivity is GuideActivity ||
                topActivity is OpenAdLoadingActivity ||
                topActivity is IapActivity ||
                topActivity is NewIapActivity ||
                topActivity is NewIapGuideActivity ||
                topActivity is NewIapCutoffActivity
            ) {
                val ownScreenMessage = com.google.gson.internal.c_2.g("", "")
                logMessage(ownScreenMessage)
                showAdState.value = true
                return
            }


            val skippedScreenName = com.google.gson.internal.c_2.g("", "")
            // Compares the simple class name, not the type, against a configured name.
            if (topActivity.javaClass.simpleName == skippedScreenName) {
                val skippedScreenMessage = com.google.gson.internal.c_2.g("", "")
                logMessage(skippedScreenMessage)
                showAdState.value = true
                return
            }

            if (topActivity is PlayActivity) {
                // A PlayActivity that is still running skips the ad; one that is finishing falls
                // through to the remaining checks.
                if (!topActivity.isFinishing) {
                    val playMessage = com.google.gson.internal.c_2.g("", "")
                    logMessage(playMessage)
                    showAdState.value = true
                    return
                }
            }


            if (skipNextBackAd) {
                skipNextBackAd = false
                showAdState.value = true
                return
            }

            // The dialog flag is consumed here, so only the first stop after the dialog is
            // skipped.
            if (RateDialog.shown) {
                RateDialog.shown = false
                showAdState.value = true
                return
            }



            val activity = currentActivity
            if (activity is ComponentActivity) {
                // Ads turned off for this user skip the launch.
                if (!AdState.shouldShowAds(activity)) {
                    showAdState.value = true
                    return
                }

                // Skips when the helper's timeout has not yet elapsed since its last recorded
                // point.
                if (AppOpenAdHelper.isWithinTimeout()) {
                    showAdState.value = true
                    return
                }

                val retainInjected = com.google.gson.internal.c_2.g("", "")
                // Set before startActivity so other code can see a launch is under way; the
                // loading screen clears it in finish and onDestroy.
                OpenAdLoadingActivity.isLoadingLaunched = true
                activity.startActivity(
                    Intent(
                        activity,
                        OpenAdLoadingActivity::class.java
                    )
                )
            } else {
                // A non-ComponentActivity cannot be passed to AdState, so no ad is shown.
                showAdState.value = true
                return
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }


    fun logMessage(msg: String) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logMessage(com.google.gson.internal.c_2.g("", "") + activity.javaClass.simpleName)
        // The Splash check below runs only when that activity is created, not on later resumes.
        currentActivity = activity
        if (activity is SplashActivity) {
            val forceExtractBuffer =
                com.google.gson.internal.c_2.g("", "")
            // A status of 0 switches ad units to test ids; nothing here switches them back.
            if (Config.getStatus(activity.applicationContext) == 0) {
                AdUnitProvider.useTestIds = true
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Identity check, so destroying an older activity after a newer one resumed does not wipe
        // the newer reference.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        logMessage(com.google.gson.internal.c_2.g("", "") + activity.javaClass.simpleName)
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
