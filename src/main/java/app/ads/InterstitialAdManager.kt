package app.ads

import android.app.Activity
import android.content.Context
import androidx.activity.AppUtils2
import androidx.datastore.preferences.protobuf.AdEventListener
import app.ads.base.InterstitialAdController
import app.ads2.AdsConfigurator
import app.analytics.ConfigStore
import app.analytics2.AnalyticsLogger
import config.AdConfig
import app.flutter.FlutterEncryptConfig
import com.google.gson.internal.c_2

object InterstitialAdManager : InterstitialAdController() {
    
    // Called when the interstitial is closed
    var onAdClosed: () -> Unit = {}

    init {
        adListener = object : AdEventListener() {
            override fun onAdClosed() {
                // Remember when the last interstitial was shown
                AnalyticsLogger.lastSentTime = System.currentTimeMillis()
                AdState.isShowing = false
                onAdClosed.invoke()
            }

            override fun onAdShowResult(shown: Boolean) {
                AdState.isShowing = shown
            }
        }
    }

    override fun getAdUnitId(context: Context): String {
        val useAltIds = AdUnitProvider.useTestIds
        var adUnitId: String
        if (AppUtils2.isBuildExpired(context)) {
            adUnitId = ""
        } else if (useAltIds) {
            adUnitId = AdConfig.interstitialAltDefaultId
            // A remotely configured id takes precedence over the default
            val map = c_2.getAdIdMap(context, AdConfig.configKey(), AdConfig.interstitialAltServerKey)
            if (map.isNotEmpty()) {
                adUnitId = map.values.first()
            }
        } else {
            adUnitId = AdConfig.interstitialDefaultId
            val map = c_2.getAdIdMap(context, AdConfig.configKey(), AdConfig.interstitialServerKey)
            if (map.isNotEmpty()) {
                adUnitId = map.values.first()
            }
        }
        return adUnitId
    }

    override fun getAdTag(): String = if (AdUnitProvider.useTestIds) {
        c_2.g("", "")
    } else {
        c_2.g("", "")
    }

    fun showInterstitial(activity: Activity) {
        if (interstitialAd != null) return

        if (!AdState.shouldShowAds(activity)) return

        val throttled: Boolean
        if (AnalyticsLogger.lastSentTime != 0L) {
            val interval = if (FlutterEncryptConfig.isEnabled(activity)) {
                ConfigStore.fetchOrDefault(
                    c_2.g("", ""),
                    c_2.g("", "")
                ).toLong()
            } else {
                ConfigStore.fetchOrDefault(
                    c_2.g("", ""),
                    c_2.g("", "")
                ).toLong()
            }
            val time = System.currentTimeMillis() - AnalyticsLogger.lastSentTime
            AdsConfigurator.logMessage(
                activity,
                c_2.g("", "") + FlutterEncryptConfig.isEnabled(activity) +
                        c_2.g("", "") + interval / 1000 +
                        c_2.g("", "") + time / 1000 + "s"
            )
            // Throttle if another interstitial was shown not long ago
            throttled = time < interval
        } else {
            throttled = false
        }
        if (throttled) return

        load(activity, false)
    }
}
