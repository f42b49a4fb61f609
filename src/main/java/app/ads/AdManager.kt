package app.ads

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.protobuf.AdEventListener
import adcore.BaseNativeController
import config.AdConfig
import app.analytics3.AnalyticsHub
import app.activity.ActivityStack
import com.google.gson.internal.c_2

object AdManager : BaseNativeController() {

    init {
        adListener = object : AdEventListener() {
            override fun onAdClosed() {
                // Ad dismissed
                AnalyticsHub.reporter?.logEventWith(getAdTag()) {}
            }

            override fun onAdFailedToLoad(error: String?) {
                // Ad failed to load
                AnalyticsHub.reporter?.logScreenOnMain(getAdTag(), false) {}
            }

            override fun onAdLoaded(context: Context) {
                // Ad loaded; also preload the follow-up ad into the current activity
                AnalyticsHub.reporter?.logScreenOnMain(getAdTag(), true) {}
                val currentActivity = ActivityStack.activities.peekLast()
                if (currentActivity != null) {
                    FollowUpAdManager.loadAd(currentActivity)
                }
            }

            override fun onAdShowResult(shown: Boolean) {
                AnalyticsHub.reporter?.logScreenDelayed(getAdTag(), true) {}
            }
        }
    }

    override fun getAdUnitId(context: Context): String {
        return AdConfig.getNativeAdUnitId(context)
    }

    override fun getAdTag(): String {
        return c_2.g("", "")
    }

    override fun prepareAd(activity: Activity) {
        // Ads are not loaded when they may not be shown
        if (!AdState.shouldShowAds(activity)) {
            return
        }

        super.prepareAd(activity)
    }

    /** The single instance, under the name that Java-style callers use. */
    fun getInstance() = this
}
