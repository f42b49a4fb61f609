package app.ads

import app.analytics.InstrumentationUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.activity.AppUtils
import config.AdConfig
import jaltelor.led.scroller.ledbanner.R

@SuppressLint("StaticFieldLeak")
object BannerAdSlot : AdContainerBase() {
    override fun getAdType(): String = com.google.gson.internal.c_2.g("", "")

    override fun getSmallLayoutId(): Int = R.layout.ad_native_card_guide

    override fun getLargeLayoutId(): Int = R.layout.ad_native_banner

    /**
     * Resolves the ad unit ID for the banner slot.
     * Takes an ID from the configured ID map when it has one, otherwise [AdConfig.bannerUsAdId];
     * returns an empty ID when the build has expired.
     */
    override fun getAdUnitId(context: Context): String {
        com.google.gson.internal.c_2
            .g("", "")
        return if (AppUtils.isBuildExpired(context)) {
            ""
        } else {
            val fallbackAdId = AdConfig.bannerUsAdId
            val adIdMap =
                com.google.gson.internal.c_2.getAdIdMap(
                    context,
                    AdConfig.keyPrefix(),
                    AdConfig.bannerServerKey,
                )
            if (adIdMap.isNotEmpty()) adIdMap.values.first() else fallbackAdId
        }
    }

    /** Loads the ad only when [AdState.shouldShowAds] allows it and logs the request. */
    override fun loadAd(activity: Activity) {
        com.google.gson.internal.c_2
            .g("", "")
        if (!AdState.shouldShowAds(activity)) return
        InstrumentationUtil.logFirstTimeEvent(
            activity,
            com.google.gson.internal.c_2.g("", ""),
            null,
        )
        InstrumentationUtil.logClick(
            activity,
            com.google.gson.internal.c_2.g("", ""),
        )
        super.loadAd(activity)
    }
}
