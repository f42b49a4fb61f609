package app.flutter

import app.ads.AdManager
import app.ads.AdState
import app.ads.AdUnitProvider
import app.ads.CardAdsNewMainCenter
import app.ads.NativeAdController
import ea.ActivityTracker
import ea.AnalyticsCallbacks
import ea.AnalyticsHub
import rb.Config
import vb.AdConfig
import android.app.Application
import android.content.Context
import com.google.gson.internal.c_2
import md.CoroutineScope
import md.MainScope
import md.delay
import md.launch

object FlutterEncryptConfig {
    init {
        // results are discarded
        c_2.g("", "")
        c_2.g("", "")
    }

    private val scope: CoroutineScope by lazy {
        MainScope()
    }

    private val keys = listOf(
        c_2.g("", ""),
        c_2.g("", ""),
        c_2.g("", "")
    )

    val callback: AnalyticsCallbacks = object : AnalyticsCallbacks {
        override fun loadAd(app: Application, event: String) {
            when (event) {
                c_2.g("", "") -> {
                    if (!AdState.isEnabled(app)) {
                        scope.launch {
                            delay(1500L)
                            AnalyticsHub.logger?.load(event, false) {

                            }
                        }
                        return
                    }
                    AdUnitProvider.instance.load(app, true)
                }
                c_2.g("", "") -> {
                    if (!AdState.isEnabled(app)) {
                        AnalyticsHub.logger?.load(event, false) {

                        }
                        return
                    }
                    CardAdsNewMainCenter.instance.load(app)
                }
                NativeAdController.instance.getAdTag() -> {
                    val exceptionLoadSettings = !AdState.isEnabled(app)
                    if (exceptionLoadSettings) {
                        run {
                            AnalyticsHub.logger?.load(event, false) {

                            }
                        }
                        return
                    }
                    val displayActivity = ActivityTracker.activity
                    displayActivity?.let { dispThread ->
                        NativeAdController.instance.prepareAd(dispThread)
                    }
                }
                AdManager.getAdTag() -> {
                    val exceptionLoadSettings = !AdState.isEnabled(app)
                    if (exceptionLoadSettings) {
                        run {
                            AnalyticsHub.logger?.load(event, false) {

                            }
                        }
                        return
                    }
                    val displayActivity = ActivityTracker.activity
                    displayActivity?.let { dispThread ->
                        AdManager.prepareAd(dispThread)
                    }
                }
            }
        }

        override fun normalizeName(app: Application, event: String): String {
            return Config.getString(event, "")
        }

        override fun hasPendingKey(context: Context, event: String): Boolean {
            return when (event) {
                c_2.g("", "") -> {
                    AdUnitProvider.instance.ad != null
                }
                c_2.g("", "") -> {
                    CardAdsNewMainCenter.instance.ad != null
                }
                NativeAdController.instance.getAdTag() -> {
                    NativeAdController.instance.ad != null
                }
                AdManager.getAdTag() -> {
                    AdManager.ad != null
                }
                else -> {
                    false
                }
            }
        }

        override fun onCleanup() {

        }
    }

    fun isEnabled(context: Context): Boolean {
        // value is not used
        AdConfig.value
        val flag = AnalyticsHub.flags[c_2.g("", "")]
        return c_2.g("", "") != flag
    }
}
