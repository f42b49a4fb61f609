/*
 * Loads and shows one full-screen interstitial at a time, using the loading flag and listener
 * inherited from BaseBannerAd. requestAd does nothing while a load is pending or an ad is held.
 * Otherwise it checks the daily limit and asks the SDK to load. The load callback stores the ad in
 * interstitialAd and hooks up paid-event reporting. showAd needs that stored ad: it installs a
 * FullScreenContentCallback that forwards clicks, impressions and show results to listener.
 * clearAd drops the ad after dismissal or a failed show, so the next requestAd loads a fresh one.
 * Load attempts and callbacks are logged through AdsConfigurator.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import app.ads2.AdsConfigurator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.gson.internal.c_2

abstract class InterstitialAdBase : BaseBannerAd() {

    /**
     * Holds the loaded ad between requestAd and showAd. While it is non-null, requestAd returns
     * early; clearAd sets it back to null.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Unhooks the callback from the old ad before dropping it, then resets loading. Called after a
     * load failure, after dismissal and after a failed show.
     */
    fun clearAd() {
        try {
            interstitialAd?.fullScreenContentCallback = null
            interstitialAd = null
            loading = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * useAppContext picks whether the SDK load gets the application context or the caller's
     * context; the limit check and every callback use the application context.
     */
    fun requestAd(activity: Context, useAppContext: Boolean) {
        // These two guards make repeated calls no-ops: the first while a load is in flight, the
        // second while an unshown ad is still held.
        if (loading) return
        if (interstitialAd != null) return

        val context = activity.applicationContext

        // When the limit is reached no request is made and onLoadFailed runs instead; loading
        // stays false.
        if (isDailyLimitReached(context)) {
            onLoadFailed(context)
            return
        }

        val adUnitId = getAdUnitId(context)

        val adRequest = AdRequest.Builder().build()

        // Set before the asynchronous load so that a second requestAd during it returns early. The
        // failure callback, the success callback and the catch below each reset it.
        loading = true

        try {

            InterstitialAd.load(
                if (useAppContext) context else activity,
                adUnitId,
                adRequest,
                object : InterstitialAdLoadCallback() {

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        loading = false
                        // clearAd also nulls the ad and resets loading, so a later requestAd
                        // starts from a clean state.
                        clearAd()

                        listener?.onAdFailedToLoad(loadAdError.message)

                        AdsConfigurator.logMessage(
                            context,
                            "${getAdType()}${c_2.g("", "")}${loadAdError.code} ${loadAdError.message}"
                        )
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        super.onAdLoaded(ad)

                        loading = false

                        interstitialAd = ad

                        listener?.onAdLoaded(context)

                        AdsConfigurator.logMessage(
                            context,
                            "${getAdType()}${c_2.g("", "")}"
                        )

                        // Each paid event is reported with the ad unit id, the mediation adapter
                        // class and the response id. The last two fall back to an empty string
                        // when responseInfo is null.
                        ad.onPaidEventListener = OnPaidEventListener {
                            adValue ->
                            reportPaidEvent(context, adValue, adUnitId, ad.responseInfo?.mediationAdapterClassName ?: "", ad.responseInfo?.responseId ?: "")
                        }
                    }
                })
        } catch (e: Exception) {
            // If load throws synchronously, no callback will reset the flag, so it is reset here.
            loading = false

            e.printStackTrace()

            listener?.onAdFailedToLoad(e.message)
        }

        AdsConfigurator.logMessage(
            context,
            "${getAdType()}${c_2.g("", "")}"
        )
    }

    /**
     * Reports false through listener at once when nothing is loaded. Otherwise the result arrives
     * later, from onAdShowedFullScreenContent or from a failure callback.
     */
    fun showAd(activity: Activity) {
        val context = activity.applicationContext

        if (interstitialAd == null) {
            listener?.onAdShowResult(false)
            return
        }

        loading = false

        interstitialAd?.run {

            try {

                // The callback is installed before show so that events from this showing reach it.
                fullScreenContentCallback = object :
                    FullScreenContentCallback() {

                    override fun onAdClicked() {

                        listener?.onAdClicked()

                        AdsConfigurator.logMessage(
                            context,
                            "${getAdType()}${c_2.g("", "")}"
                        )

                        // Each click is counted through countClick as well as being forwarded and
                        // logged.
                        countClick(context)
                    }

                    // Clearing on dismissal makes each ad single-use: the next requestAd sees
                    // interstitialAd as null and loads a new one.
                    override fun onAdDismissedFullScreenContent() {
                        clearAd()

                        listener?.onAdClosed()

                        AdsConfigurator.logMessage(
                            context,
                            "${getAdType()}${c_2.g("", "")}"
                        )
                    }

                    // A failed show clears the ad and is reported to listener as onAdClosed, not
                    // as onAdShowResult(false).
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        clearAd()

                        listener?.onAdClosed()

                        AdsConfigurator.logMessage(
                            context,
                            "${getAdType()}${c_2.g("", "")}${adError.code} ${adError.message}"
                        )
                    }

                    override fun onAdImpression() {
                        listener?.onAdImpression()

                        AdsConfigurator.logMessage(
                            context,
                            "${getAdType()}${c_2.g("", "")}"
                        )
                    }

                    override fun onAdShowedFullScreenContent() {

                        listener?.onAdShowResult(true)

                        AdsConfigurator.logMessage(
                            context,
                            "${getAdType()}${c_2.g("", "")}"
                        )
                    }
                }

                show(activity)

            } catch (e: Exception) {
                // Exceptions from installing the callback or from show count as a failed show; the
                // ad stays stored, since clearAd is not called here.
                e.printStackTrace()

                listener?.onAdShowResult(false)
            }

        }
    }
}
