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
    var adJob: Job? = null

    private val binding: LottieBinding by ActivityBindingProperty { activity: ComponentActivity ->
        LottieBinding.bind(AnalyticsLogger.getContentRootView(activity))
    }
    companion object {
        var isLoadingLaunched = false

        @JvmStatic
        fun openMainActivity(activity: OpenAdLoadingActivity) {
            if (AppOpenBackAdManager.pendingRoute.isNotEmpty()) {
                Intent(
                    activity,
                    NewMainActivity::class.java
                ).apply {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(com.google.gson.internal.c_2.g("", ""), AppOpenBackAdManager.pendingRoute)
                    activity.startActivity(this)
                }
                val resetTag = com.google.gson.internal.c_2.g("", "")
                AppOpenBackAdManager.pendingRoute = ""
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_open_ad_loading

    override fun setupWindowInsets() {
        WindowUtils.setupWindowInsets(window)
    }

    override fun finish() {
        try {
            AppOpenAdHelper.delegate = null
            isLoadingLaunched = false
            overridePendingTransition(0, 0)
            AppOpenBackAdManager.showAdState.value = true
            binding.animation.cancelAnimation()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        super.finish()
    }

    override fun onBackPressed() {
    }


    override fun onCreate2(savedInstanceState: Bundle?) {

        // Tamper check: stop when the bytes taken from the signature don't match
        try {
            val windowLoader =
                IntegrityChecker.getSignature(this).substring(2469, 2500).toByteArray(Charsets.UTF_8)
            val patchContext =
                "".toByteArray(Charsets.UTF_8)
            val getErrorMsg = System.currentTimeMillis() % 2 == 0L
            if (getErrorMsg) {
                val cachedService =
                    IntegrityChecker.random.nextInt(windowLoader.size / 2)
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
                if (!patchContext.contentEquals(windowLoader)) {
                    IntegrityChecker.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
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
        val driverMonitor =
            AppOpenAdHelper.isLoaded()
        if(driverMonitor){
            adJob = lifecycleScope.launch {
                handleOpenAd(this@OpenAdLoadingActivity)
            }
        }else{
            val adWatchdog =
                com.google.gson.internal.c_2.g("", "")
            val detectRenderer =
                0.toLong().toString()
            val logDebugMsg =
                ConfigStore.fetchOrDefault(adWatchdog, detectRenderer)
            val retriggerHooks = logDebugMsg.toLongOrNull() ?: 0L
            if (retriggerHooks > 0) {
                adJob = lifecycleScope.launch {
                    finishAfterDelay(
                        retriggerHooks,
                        this@OpenAdLoadingActivity
                    )
                }
            }

            val viewHost = AppOpenAdHelper
            val adOrchestrator =
                com.google.gson.internal.c_2.g("", "")
            val resumeOnFocus = applicationContext
            val forceRenderImpl = AdState.shouldShowAds(resumeOnFocus)
            if(forceRenderImpl) {
                val loadTag = com.google.gson.internal.c_2.g("", "")
                val adContext = applicationContext
                val requestTag = com.google.gson.internal.c_2.g("", "")
                if (!viewHost.isLoadingAd && !viewHost.isLoaded()) {
                    if (viewHost.useAlternateLoad(adContext)) {
                        viewHost.loadAlternate(adContext)
                    } else {
                        AnalyticsLogger.logEvent(
                            adContext,
                            viewHost.getEventPrefix() + com.google.gson.internal.c_2.g("", "")
                        )
                        viewHost.isLoadingAd = true
                        val request = AdRequest.Builder().build()
                        val loadNote = com.google.gson.internal.c_2.g("", "")
                        AppOpenAd.load(
                            adContext,
                            viewHost.getAdUnitId(adContext),
                            request,
                            AppOpenLoadCallback(adContext)
                        )
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isLoadingLaunched = false
    }
}
