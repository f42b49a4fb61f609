/*
 * Provides a home-screen native ad slot on top of BaseAd. It picks an ad unit id from one of two
 * configured sets, names the card and banner layouts, and only prepares an ad when AdState allows
 * it. getAdUnitId chooses set A or set B from AppContextProvider.alternateAd. It starts from that
 * set's built-in id and replaces it with a value from c_2.getAdIdMap when one is available.
 * animateHideCard shrinks a shown container vertically and hands the rest of the hide to
 * HideEndAction.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.activity.AppUtils
import androidx.activity.AppUtils2
import animation.HideEndAction
import app.context.AppContextProvider
import com.google.gson.internal.c_2
import config.AdConfig
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.RadiusCardView

@SuppressLint("StaticFieldLeak")
object CardAdsHome : BaseAd() {

    override fun getAdUnitId(context: Context): String {
        var adId: String
        val alternateAd = AppContextProvider.alternateAd

        // An empty id is returned whenever AppUtils2.isBuildExpired(context) is true, whatever alternateAd holds.
        adId = if (AppUtils2.isBuildExpired(context)) {
            ""
        } else {
            // Both branches have the same shape and differ only in their AdConfig pair, so adding
            // a set means adding a branch with its own default id and server key.
            if (alternateAd) {
                adId = AdConfig.homeAdIdA
                val networkMapAlternate = c_2.getAdIdMap(
                    context,
                    AdConfig.getAppKey(),
                    AdConfig.homeServerKeyA
                )
                if (networkMapAlternate.isNotEmpty()) {
                    // Only the first value is used, in the map's iteration order. An empty map
                    // keeps the built-in id, so an empty lookup for homeServerKeyA leaves
                    // AdConfig.homeAdIdA.
                    adId = networkMapAlternate.values.first()
                }
                adId
            } else {
                adId = AdConfig.homeAdIdB
                val networkMapDefault = c_2.getAdIdMap(
                    context,
                    AdConfig.getAppKey(),
                    AdConfig.homeServerKeyB
                )
                if (networkMapDefault.isNotEmpty()) {
                    adId = networkMapDefault.values.first()
                }
                adId
            }
        }
        return adId
    }

    override fun getAdTag(): String = c_2.g("C19cbyll", "4VWleJjS")

    override fun getCardLayout() = R.layout.ad_native_card_home
    override fun getBannerLayout() = R.layout.ad_native_banner_home

    override fun prepareAd(activity: Activity) {
        // Loading is skipped entirely when AdState.shouldShowAds refuses, so super.prepareAd never runs.
        if (!AdState.shouldShowAds(activity)) return
        super.prepareAd(activity)
    }

    @JvmStatic
    fun animateHideCard(activity: app.ui.callbacks.BaseActivity, adContainer: RadiusCardView) {
        // The animation starts inside a coroutine in the scope that AppUtils.getLifecycleScope
        // returns for the activity. It scales Y to 0 over 200 ms, then HideEndAction runs on the
        // same container.
        AppUtils.getLifecycleScope(activity).launch {
            adContainer.animate()
                .scaleY(0f)
                .setDuration(200)
                .withEndAction(HideEndAction(adContainer))
                .start()
        }
    }
}
