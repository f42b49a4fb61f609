/*
 * Manages one app-open ad, with isLoadingAd guarding against duplicate requests and appOpenAd
 * holding the loaded ad. loadAd logs an event and starts the request, and AppOpenLoadCallback
 * receives the result. showAd attaches a fresh full-screen callback just before showing. That
 * callback forwards events to adListener and clears appOpenAd on dismissal or show failure, which
 * lets loadAd fetch the next one.
 */
package app.ads.base

import android.app.Activity
import android.content.Context
import ads.banner.AppOpenLoadCallback
import androidx.datastore.preferences.protobuf.AdEventListener
import app.analytics2.AnalyticsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.gson.internal.c_2

/** One app-open ad: loads it (through [AppOpenLoadCallback]), keeps it until shown, reports to [adListener]. */
abstract class AppOpenAdController {
    var adListener: AdEventListener? = null
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false

    abstract fun getAdUnitId(context: Context): String

    abstract fun getAdTag(): String

    /**
     * Every analytics event this controller sends starts with the ad tag.
     */
    fun getEventPrefix(): String = getAdTag()

    fun isLoaded(): Boolean = appOpenAd != null

    /** Whether this controller loads through [loadAlternate] instead of an app-open request (none does here). */
    open fun useAlternateLoad(context: Context): Boolean = false

    open fun loadAlternate(context: Context) {}

    /**
     * Accepts any Context despite its parameter name; only the application context is used.
     */
    fun loadAd(activity: Context) {
        val context = activity.applicationContext
        // While an ad is loading or still held, even one on screen, a call does nothing.
        if (isLoadingAd || isLoaded()) return
        // The alternate path returns before the event and the loading flag. The base
        // useAlternateLoad always returns false.
        if (useAlternateLoad(context)) {
            loadAlternate(context)
            return
        }
        // AnalyticsLogger cuts the tag-plus-suffix name to 40 characters.
        AnalyticsLogger.logEvent(context, getEventPrefix() + c_2.g("", ""))
        isLoadingAd = true
        AppOpenAd.load(context, getAdUnitId(context), AdRequest.Builder().build(), AppOpenLoadCallback(context))
    }

    fun showAd(activity: Activity) {
        val ad = appOpenAd
        if (ad == null) {
            // With no ad, the attempt is reported as a failed show through the same adListener.
            adListener?.onAdShowResult(false)
            return
        }
        // Set on every show, replacing the callback of any earlier attempt.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() { adListener?.onAdClicked() }

            override fun onAdImpression() { adListener?.onAdImpression() }

            override fun onAdShowedFullScreenContent() { adListener?.onAdShowResult(true) }

            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                adListener?.onAdClosed()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                appOpenAd = null
                adListener?.onAdShowResult(false)
            }
        }
        ad.show(activity)
    }
}
