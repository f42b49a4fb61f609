/*
 * Relays InterstitialAdBase's events to a caller-set adListener and shows the ad as soon as it
 * loads. load installs the relay and then requests the ad. The relay reads adListener at each
 * event, so adListener can be set or changed after load.
 */
package app.ads.base

import android.app.Activity
import android.content.Context
import ads.banner.InterstitialAdBase
import androidx.datastore.preferences.protobuf.AdEventListener

/** An interstitial that is shown on the given activity as soon as it has loaded; [adListener] hears its events. */
abstract class InterstitialAdController : InterstitialAdBase() {
    var adListener: AdEventListener? = null

    abstract fun getAdTag(): String

    override fun getAdType(): String = getAdTag()

    fun load(activity: Activity, useAppContext: Boolean) {
        // Each load replaces the relay, so the ad is shown on the activity of the latest call.
        listener = object : AdEventListener() {
            override fun onAdClicked() { adListener?.onAdClicked() }

            override fun onAdClosed() { adListener?.onAdClosed() }

            override fun onAdImpression() { adListener?.onAdImpression() }

            override fun onAdFailedToLoad(error: String?) { adListener?.onAdFailedToLoad(error) }

            override fun onAdLoaded(context: Context) {
                // adListener hears onAdLoaded before showAd starts, and the show outcome then
                // arrives through onAdShowResult.
                adListener?.onAdLoaded(context)
                showAd(activity)
            }

            override fun onAdShowResult(shown: Boolean) { adListener?.onAdShowResult(shown) }
        }
        requestAd(activity, useAppContext)
    }
}
