/*
 * Full-screen loading screen that either shows an already loaded app-open ad or waits for one to
 * load, then finishes. onCreate2 runs a signature check, finishes at once if recreated, installs
 * an OpenAdLoadingCallback as AppOpenAdHelper.delegate, then either hands a loaded ad to
 * handleOpenAd or starts an optional timeout and a fresh load. finish undoes the shared state the
 * back-ad manager set: it clears the delegate, resets isLoadingLaunched and raises showAdState.
 * openMainActivity forwards the manager's pendingRoute to NewMainActivity once.
 */
package jaltelor.led.scroller.ledbanner.ads

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.property.ActivityBindingProperty
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.ads.AppOpenAdHelper
import app.ads.OpenAdLoadingCallback
import app.ads.finishAfterDelay
import app.ads.handleOpenAd
import app.ui.callbacks.BaseActivity
import app.binding.LottieBinding
import app.analytics.ConfigStore
import app.analytics.WindowUtils
import app.analytics2.AnalyticsLogger
import ads.banner.AppOpenLoadCallback
import security.SignatureCheck as IntegrityChecker
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class OpenAdLoadingActivity : BaseActivity() {
    /**
     * Holds whichever coroutine runs, either handleOpenAd or the timeout; both are tied to
     * lifecycleScope and end with the activity.
     */
    var adJob: Job? = null

    private val binding: LottieBinding by ActivityBindingProperty { activity: ComponentActivity ->
        LottieBinding.bind(AnalyticsLogger.getContentRootView(activity))
    }
    companion object {
        /**
         * Set by AppOpenBackAdManager before launching this screen and reset here on finish and
         * destroy.
         */
        var isLoadingLaunched = false

        @JvmStatic
        fun openMainActivity(activity: OpenAdLoadingActivity) {
            if (AppOpenBackAdManager.pendingRoute.isNotEmpty()) {
                Intent(
                    activity,
                    NewMainActivity::class.java
                ).apply {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing NewMainActivity, delivering the
                    // route to that instance and removing the activities above it.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(com.google.gson.internal.c_2.g("", ""), AppOpenBackAdManager.pendingRoute)
                    activity.startActivity(this)
                }
                val resetTag = com.google.gson.internal.c_2.g("", "")
                // Cleared after use so the route is followed only once.
                AppOpenBackAdManager.pendingRoute = ""
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_open_ad_loading

    override fun setupWindowInsets() {
        WindowUtils.setupWindowInsets(window)
    }

    override fun finish() {
        // Cleanup failures, for example from the binding, are printed and super.finish still runs.
        try {
            AppOpenAdHelper.delegate = null
            isLoadingLaunched = false
            // Passing 0 for both animations disables the exit transition.
            overridePendingTransition(0, 0)
            AppOpenBackAdManager.showAdState.value = true
            binding.animation.cancelAnimation()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.finish()
    }

    /**
     * Back presses are ignored while the ad loads or shows.
     */
    override fun onBackPressed() {
    }


    override fun onCreate2(savedInstanceState: Bundle?) {

        // Tamper check: stop when the bytes taken from the signature don't match
        try {
            // Takes the 31 characters at positions 2469 to 2499 of the signature string; a shorter
            // signature throws and the catch fails the check.
            val windowLoader =
                IntegrityChecker.getSignature(this).substring(2469, 2500).toByteArray(Charsets.UTF_8)
            val patchContext =
                "".toByteArray(Charsets.UTF_8)
            // The parity of the current millisecond picks between a partial and a full comparison.
            val getErrorMsg = System.currentTimeMillis() % 2 == 0L
            if (getErrorMsg) {
                val cachedService =
                    IntegrityChecker.random.nextInt(windowLoader.size / 2)
                // 134217728 is 0x8000000, so the xor below is 0 only when no mismatch replaced it
                // with 16.
                var d1 = 134217728
                for (index in 0..cachedService) {
                    if (windowLoader[index] != patchContext[index]) {
                        d1 = 16
                        break
                    }
                }
                if ((d1 xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else {
                // Full path: the byte arrays must match in length and content.
                if (!patchContext.contentEquals(windowLoader)) {
                    IntegrityChecker.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including an index past the end of either array, fails the check.
            IntegrityChecker.fail()
        }


        WindowUtils.setup(window)
        if (savedInstanceState != null) {
            // Recreated: no load or timeout runs for this screen any more, so it ends and the app goes on
            finish()
            return
        }

        AppOpenAdHelper.delegate =
            OpenAdLoadingCallback(this)
        val loaded =
            AppOpenAdHelper.isLoaded()
        // An ad already in memory is shown at once without a timeout.
        if(loaded){
            adJob = lifecycleScope.launch {
                handleOpenAd(this@OpenAdLoadingActivity)
            }
        }else{
            val timeoutKey =
                com.google.gson.internal.c_2.g("", "")
            val defaultTimeout =
                0.toLong().toString()
            val timeoutText =
                ConfigStore.fetchOrDefault(timeoutKey, defaultTimeout)
            // A missing or non-numeric setting parses to 0, and 0 or less starts no timeout,
            // leaving the load callback as the only way out.
            val timeoutMs = timeoutText.toLongOrNull() ?: 0L
            if (timeoutMs > 0) {
                adJob = lifecycleScope.launch {
                    finishAfterDelay(
                        timeoutMs,
                        this@OpenAdLoadingActivity
                    )
                }
            }

            val adOrchestrator =
                com.google.gson.internal.c_2.g("", "")
            val appContext = applicationContext
            val adsAllowed = AdState.shouldShowAds(appContext)
            if(adsAllowed) {
                val loadTag = com.google.gson.internal.c_2.g("", "")
                val context = applicationContext
                val requestTag = com.google.gson.internal.c_2.g("", "")
                // Skips when a load is already in flight or an ad is already held, so two screens
                // never start parallel loads.
                if (!AppOpenAdHelper.isLoadingAd && !AppOpenAdHelper.isLoaded()) {
                    if (AppOpenAdHelper.useAlternateLoad(context)) {
                        AppOpenAdHelper.loadAlternate(context)
                    } else {
                        AnalyticsLogger.logEvent(
                            context,
                            AppOpenAdHelper.getEventPrefix() + com.google.gson.internal.c_2.g("", "")
                        )
                        // Marked before the load call so a second screen opened meanwhile sees a
                        // load in progress.
                        AppOpenAdHelper.isLoadingAd = true
                        val request = AdRequest.Builder().build()
                        val loadNote = com.google.gson.internal.c_2.g("", "")
                        AppOpenAd.load(
                            context,
                            AppOpenAdHelper.getAdUnitId(context),
                            request,
                            AppOpenLoadCallback(context)
                        )
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also reset here because the activity can be destroyed without passing through finish.
        isLoadingLaunched = false
    }
}
