/*
 * Relays AdView lifecycle callbacks for one banner request back to its BannerAd owner. A
 * successful load is the point where the view becomes the owner's adView and paid-event reporting
 * is attached, while a failed load only clears the owner's loading flag. A click feeds the owner's
 * click counter and, once the daily limit is reached, removes and destroys the banner.
 */
package ads.banner

import android.content.Context
import android.view.ViewGroup
import app.ads2.AdsConfigurator
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.gson.internal.c_2

class BannerAdListener(
    val owner: BannerAd,
    val adView: AdView,
    val context: Context
) : AdListener() {
    val container: ViewGroup? = null

    override fun onAdLoaded() {
        // Handing the view over here is what makes the owner's loadAd guard treat the banner as
        // ready.
        owner.adView = adView
        owner.loading = false
        // This keeps focus from moving into the banner's child views.
        adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        super.onAdLoaded()
        container?.let { owner.showInContainer(context, it) }
        owner.listener?.onAdLoaded(context)
        AdsConfigurator.logMessage(context, owner.getAdType() + c_2.g("", ""))
        // The listener is registered only after a successful load, and each paid event forwards
        // the value with the ad unit, the mediation adapter and the response id.
        adView.setOnPaidEventListener { adValue ->
            val responseInfo = adView.getResponseInfo()
            owner.reportPaidEvent(context, adValue, adView.getAdUnitId(), responseInfo?.mediationAdapterClassName ?: "", responseInfo?.responseId ?: "")
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        // The owner's adView stays null, so loadAd may try again.
        owner.loading = false
        val error = loadAdError.message
        owner.listener?.onAdFailedToLoad(error)
        AdsConfigurator.logMessage(context, owner.getAdType() + c_2.g("", "") + loadAdError.code + " " + error)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        owner.countClick(context)
        AdsConfigurator.logMessage(context, owner.getAdType() + c_2.g("", ""))
        owner.listener?.onAdClicked()
        // Destroy if reached daily limit (counted on click)
        if (owner.isDailyLimitReached(context)) {
            try {
                val bannerView = owner.adView
                if (bannerView != null) (bannerView.parent as ViewGroup?)?.removeView(bannerView)
            } catch (e: Exception) { e.printStackTrace() }
            // If removing the view fails, the error is only printed and destroyAd still runs.
            owner.destroyAd(context)
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdsConfigurator.logMessage(context, owner.getAdType() + c_2.g("", ""))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.listener?.onAdImpression()
        AdsConfigurator.logMessage(context, owner.getAdType() + c_2.g("", ""))
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.listener?.onAdClosed()
        AdsConfigurator.logMessage(context, owner.getAdType() + c_2.g("", ""))
    }
}
