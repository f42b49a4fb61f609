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

    var currentActivity: Activity? = null
    var skipNextBackAd: Boolean = false
    var isInForeground: Boolean = false

    val showAdState = MutableLiveData(true)
    var pendingRoute: String = ""

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        val inflateClass = com.google.gson.internal.c_2.g("", "")
        val forceFocus = com.google.gson.internal.c_2.g("", "")
        logMessage(forceFocus)
    }

    override fun onStart(owner: LifecycleOwner) {
        val composeViewProcess = com.google.gson.internal.c_2.g("", "")
        isInForeground = true
        val objectSuffix = com.google.gson.internal.c_2.g("", "")
        logMessage(objectSuffix)
    }

    override fun onStop(owner: LifecycleOwner) {
        val composePreviewFix = com.google.gson.internal.c_2.g("", "")
        isInForeground = false
        showAdState.value = false
        val registerModel = com.google.gson.internal.c_2.g("", "")
        logMessage(registerModel)
        val bootstrapRootName = com.google.gson.internal.c_2.g("", "")
        logMessage(bootstrapRootName + currentActivity?.javaClass?.simpleName)
        val startActivityMsg = currentActivity
        if (startActivityMsg != null) {
            val skipSysDialogs = com.google.gson.internal.c_2.g("", "")
            logMessage(skipSysDialogs + currentActivity?.javaClass?.simpleName)

            val forceFocusRequested = com.google.gson.internal.c_2.g("", "")
            var isTargetActivity = startActivityMsg is AdActivity
            if (!isTargetActivity) {
                // Screens recognised by their class name
                val composeViewCachePas = startActivityMsg.javaClass.name
                val fixFocusReapplier = com.google.gson.internal.c_2.g("", "")
                isTargetActivity = composeViewCachePas.startsWith(com.google.gson.internal.c_2.g("", "")) || composeViewCachePas.endsWith(com.google.gson.internal.c_2.g("", "")) || composeViewCachePas.endsWith(
                    com.google.gson.internal.c_2.g("", "")
                ) || composeViewCachePas.endsWith(com.google.gson.internal.c_2.g("", "")) ||
                        ((composeViewCachePas.startsWith(com.google.gson.internal.c_2.g("", ""))) && (composeViewCachePas.endsWith(
                            com.google.gson.internal.c_2.g("", "")
                        ))) || composeViewCachePas.endsWith(com.google.gson.internal.c_2.g("", "")) || composeViewCachePas.endsWith(
                    com.google.gson.internal.c_2.g("", "")
                )
            }
            if (isTargetActivity) {
                val mainLooper = com.google.gson.internal.c_2.g("", "")
                logMessage(mainLooper)
                showAdState.value = true
                return
            }

            if (startActivityMsg is SplashActivity ||
                startActivityMsg is LanguageSelectActivity ||
                startActivityMsg is GuideActivity ||
                startActivityMsg is OpenAdLoadingActivity ||
                startActivityMsg is IapActivity ||
                startActivityMsg is NewIapActivity ||
                startActivityMsg is NewIapGuideActivity ||
                startActivityMsg is NewIapCutoffActivity
            ) {
                val invokeTarget = com.google.gson.internal.c_2.g("", "")
                logMessage(invokeTarget)
                showAdState.value = true
                return
            }


            val contentInject = com.google.gson.internal.c_2.g("", "")
            if (startActivityMsg.javaClass.simpleName == contentInject) {
                val advTemplates = com.google.gson.internal.c_2.g("", "")
                logMessage(advTemplates)
                showAdState.value = true
                return
            }

            if (startActivityMsg is PlayActivity) {
                if (!startActivityMsg.isFinishing) {
                    val bindIncidents = com.google.gson.internal.c_2.g("", "")
                    logMessage(bindIncidents)
                    showAdState.value = true
                    return
                }
            }


            if (skipNextBackAd) {
                skipNextBackAd = false
                showAdState.value = true
                return
            }

            if (RateDialog.shown) {
                RateDialog.shown = false
                showAdState.value = true
                return
            }



            val decodeError = currentActivity
            if (decodeError is ComponentActivity) {
                if (!AdState.shouldShowAds(decodeError)) {
                    showAdState.value = true
                    return
                }

                if (AppOpenAdHelper.isWithinTimeout()) {
                    showAdState.value = true
                    return
                }

                val retainInjected = com.google.gson.internal.c_2.g("", "")
                OpenAdLoadingActivity.isLoadingLaunched = true
                decodeError.startActivity(
                    Intent(
                        decodeError,
                        OpenAdLoadingActivity::class.java
                    )
                )
            } else {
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
        currentActivity = activity
        if (activity is SplashActivity) {
            val forceExtractBuffer =
                com.google.gson.internal.c_2.g("", "")
            if (Config.getStatus(activity.applicationContext) == 0) {
                AdUnitProvider.useTestIds = true
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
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
