package app.ads

import android.app.Activity
import android.content.Context
import androidx.activity.AppUtils2
import androidx.datastore.preferences.protobuf.AdEventListener
import app.adbase.BaseAdProvider
import app.analytics3.AnalyticsHub
import app.analytics2.AnalyticsLogger
import config.AdConfig
import app.context.AppContextProvider
import app.device.ReferrerTracker
import app.flutter.FlutterEncryptConfig
import app.locale.ConnectionTypeProvider
import com.google.gson.internal.c_2

class AdUnitProvider : BaseAdProvider() {
    companion object {
        val instance = AdUnitProvider()
        var useTestIds = false
        var listener: AdEventListener? = null

        fun showAd(activity: Activity) = instance.showAd(activity)

        init {
            instance.adListener = object : AdEventListener() {
                override fun onAdShowResult(shown: Boolean) {
                    AnalyticsHub.reporter?.logScreenDelayed(c_2.g("", ""), shown) {}
                    listener?.onAdShowResult(shown)
                    AdState.isShowing = shown
                }

                override fun onAdLoaded(context: Context) {
                    AnalyticsHub.reporter?.logScreenOnMain(c_2.g("", ""), true) {}
                    listener?.onAdLoaded(context)
                }

                override fun onAdFailedToLoad(error: String) {
                    AnalyticsHub.reporter?.logScreenOnMain(c_2.g("", ""), false) {}
                    listener?.onAdFailedToLoad(error)
                }

                override fun onAdClosed() {
                    AnalyticsHub.reporter?.logEventWith(c_2.g("", "")) {}
                    listener?.onAdClosed()
                    try {
                        val ctx = AppContextProvider.getContext()
                        if (FlutterEncryptConfig.isEnabled(ctx)) {
                            AnalyticsLogger.lastSentTime = System.currentTimeMillis()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    AdState.isShowing = false
                }
            }
        }
    }

    override fun getAdUnitId(context: Context): String {
        val msg = c_2.g("", "") + useTestIds
        AnalyticsLogger.logMessage(msg)

        // The ad unit id is chosen by country code; a non-empty map from c_2.getAdIdMap gives its first value instead
        if (useTestIds) {
            var adUnitId = ""

            if (!AppUtils2.isBuildExpired(context)) {
                when (ConnectionTypeProvider.getCountryCode(context)) {
                    c_2.g("", "") -> {
                        adUnitId = AdConfig.adIdA
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyA
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                    c_2.g("", "") -> {
                        adUnitId = AdConfig.adIdB
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyB
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                    c_2.g("", "") -> {
                        adUnitId = AdConfig.adIdC
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyC
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                    else -> {
                        adUnitId = AdConfig.adIdDefault
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyDefault
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                }
            }
            return adUnitId
        } else {
            var adUnitId = ""

            if (AppUtils2.isBuildExpired(context)) {
                return adUnitId
            }

            val hasReferrer = ReferrerTracker.source >= 1

            when (ConnectionTypeProvider.getCountryCode(context)) {
                c_2.g("", "") -> {
                    if (hasReferrer) {
                        adUnitId = AdConfig.adIdD
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyD
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    } else {
                        adUnitId = AdConfig.adIdE
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyE
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                }

                c_2.g("", "") -> {
                    if (hasReferrer) {
                        adUnitId = AdConfig.adIdF
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyF
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    } else {
                        adUnitId = AdConfig.adIdG
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyG
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                }

                c_2.g("", "") -> {
                    if (hasReferrer) {
                        adUnitId = AdConfig.adIdJ
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyJ
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    } else {
                        adUnitId = AdConfig.adIdK
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyK
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                }

                else -> {
                    if (hasReferrer) {
                        adUnitId = AdConfig.adIdH
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyH
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    } else {
                        adUnitId = AdConfig.adIdI
                        val url = AdConfig.getServerUrl()
                        val key = AdConfig.keyI
                        val keys = c_2.getAdIdMap(context, url, key)
                        if (keys.isNotEmpty()) {
                            adUnitId = keys.values.first()
                        }
                    }
                }
            }
            return adUnitId
        }
    }

    override fun getAdName(): String {
        val s = if (useTestIds) {
            c_2.g("", "")
        } else {
            c_2.g("", "")
        }
        return s
    }
}
