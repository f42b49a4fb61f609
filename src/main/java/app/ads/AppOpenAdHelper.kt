package app.ads

import android.content.Context
import androidx.activity.AppUtils2
import androidx.datastore.preferences.protobuf.AdEventListener
import app.ads.base.AppOpenAdController
import app.analytics.ConfigStore
import config.AdConfig
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.ads.AppOpenBackAdManager

object AppOpenAdHelper : AppOpenAdController() {
    
    // Receives every callback of the app-open ad
    var delegate: AdEventListener? = null
    
    init {
        adListener = object : AdEventListener() {
            override fun onAdClosed() {
                delegate?.onAdClosed()
                lastShownTime = System.currentTimeMillis()
            }

            override fun onAdFailedToLoad(error: String?) {
                delegate?.onAdFailedToLoad(error)
            }

            override fun onAdLoaded(context: Context) {
                delegate?.onAdLoaded(context)
            }

            override fun onAdShowResult(shown: Boolean) {
                delegate?.onAdShowResult(shown)
            }
        }
    }
    
    var lastShownTime: Long = 0L
    
    override fun getAdUnitId(context: Context): String {
        val useTestIds = AdUnitProvider.useTestIds
        var adUnitId: String
        if (AppUtils2.isBuildExpired(context)) {
            adUnitId = ""
        } else if (useTestIds) {
            adUnitId = AdConfig.appOpenAltDefaultId
            // A remotely configured id takes precedence over the default
            val map = c_2.getAdIdMap(context, AdConfig.configKey(), AdConfig.appOpenAltServerKey)
            if (map.isNotEmpty()) {
                adUnitId = map.values.first()
            }
        } else {
            adUnitId = AdConfig.appOpenDefaultId
            val map = c_2.getAdIdMap(context, AdConfig.configKey(), AdConfig.appOpenServerKey)
            if (map.isNotEmpty()) {
                adUnitId = map.values.first()
            }
        }
        return adUnitId
    }

    override fun getAdTag(): String {
        return if (AdUnitProvider.useTestIds) {
            c_2.g("", "")
        } else {
            c_2.g("", "")
        }
    }

    /**
     * Returns true while the cooldown since the last shown app-open ad is still running.
     */
    fun isWithinTimeout():Boolean{
        if (lastShownTime == 0L) return false

        val threshold = ConfigStore.fetchOrDefault(
            c_2.g("", ""),
            120000L.toString()
        ).toLongOrNull() ?: 120000L

        val timeSinceLastShow = System.currentTimeMillis() - lastShownTime

        val log = getAdTag() + c_2.g("", "") + threshold +
                c_2.g("", "") + timeSinceLastShow
        AppOpenBackAdManager.logMessage(log)

        if (timeSinceLastShow < threshold) {
            val secondsLog = getAdTag() + c_2.g("", "") + threshold / 1000 +
                    c_2.g("", "") + timeSinceLastShow / 1000 + "s"
            AppOpenBackAdManager.logMessage(secondsLog)
            return true
        }
        return false
    }
}
