/*
 * Sets up a native ad controller whose ad unit id comes straight from AdConfig.getAdId, and which
 * prepares an ad only when AdState allows it. Its listener logs show, load, close and failure
 * events through AnalyticsHub under the controller's own tag. After a load, it asks AdManager to
 * show the ad on the most recent activity in ActivityStack.
 */
package app.ads

import adcore.BaseNativeController
import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.protobuf.AdEventListener
import com.google.gson.internal.c_2
import config.AdConfig
import app.activity.ActivityStack
import app.analytics3.AnalyticsHub

object NativeAdController : BaseNativeController() {

    override fun getAdUnitId(context: Context): String = AdConfig.getAdId(context)

    override fun getAdTag(): String = c_2.g("LW9ZZRtiDW4ZZR5fQQ==", "BsYCaKUj")

    override fun prepareAd(activity: Activity) {
        if (!AdState.shouldShowAds(activity)) return
        super.prepareAd(activity)
    }

    init {
        adListener = object : AdEventListener() {
            override fun onAdShowResult(shown: Boolean) {
                // The shown flag is not read, and true is logged for every result.
                AnalyticsHub.reporter?.logScreenDelayed(NativeAdController.getAdTag(), true) {}
            }

            override fun onAdLoaded(context: Context) {
                AnalyticsHub.reporter?.logScreenOnMain(NativeAdController.getAdTag(), true) {}
                // peekLast gives null on an empty stack, so a load that arrives with no activity
                // is logged but nothing is shown.
                ActivityStack.activities.peekLast()?.let { AdManager.show(it) }
            }

            override fun onAdClosed() {
                AnalyticsHub.reporter?.logEventWith(NativeAdController.getAdTag()) {}
            }

            override fun onAdFailedToLoad(error: String) {
                AnalyticsHub.reporter?.logScreenOnMain(NativeAdController.getAdTag(), false) {}
            }
        }
    }
}
