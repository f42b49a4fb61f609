/*
 * Loads, shows and tears down one adaptive banner built on the Google Mobile Ads AdView. loadAd
 * builds the view, the request and a BannerAdListener, and the listener copies the view into
 * adView only once it has loaded, so adView stays null while a request is running. The loading
 * flag and listener inherited from BaseBannerAd are shared with that BannerAdListener.
 * showInContainer moves a loaded view into a layout, and destroyAd frees it and clears both adView
 * and loading so loadAd can run again.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import app.ads2.AdsConfigurator
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.internal.c_2

abstract class BannerAd : BaseBannerAd() {
    var adView: AdView? = null

    /** Load a banner unless one is loading or loaded; at the daily limit report a load failure instead. */
    open fun loadAd(activity: Activity) {
        c_2.g("", "")
        c_2.g("", "")
        val context = activity.applicationContext ?: return
        // This covers both a request in flight and a banner already loaded, so repeated calls do
        // not stack requests.
        if (loading || adView != null) return
        if (isDailyLimitReached(context)) { onLoadFailed(context); return }
        val adView = AdView(activity)
        val adListener = BannerAdListener(this@BannerAd, adView, context)
        try {
            adView.setAdUnitId(getAdUnitId(context))
            adView.setAdSize(getAdSize(activity))
            val builder = AdRequest.Builder()
            adView.setAdListener(adListener)
            AdsConfigurator.logMessage(context, getAdType() + c_2.g("", ""))
            adView.loadAd(builder.build())
            // This is set only after loadAd returns without throwing, so any failure in the block
            // above leaves loading false.
            loading = true
        } catch (t: Throwable) {
            AdsConfigurator.reportError(context, t)
            destroyAd(context)
            loading = false
        }
    }

    companion object {
        /** Build adaptive banner size. */
        @JvmStatic
        fun getAdSize(activity: Activity): AdSize {
            val context = activity.applicationContext
            val display = activity.windowManager.defaultDisplay
            val metrics = DisplayMetrics(); display.getMetrics(metrics)
            // Width is in dp, truncated: for example, 1080 px at density 2.75 gives 392.
            val adWidth = (metrics.widthPixels / metrics.density).toInt()
            // Screen height in dp, or -1 when it cannot be read
            val resources = if (context != null) (context.applicationContext ?: context).resources else null
            val screenMetrics = resources?.displayMetrics
            val screenHeight = if (resources != null && screenMetrics != null && resources.configuration != null) {
                Math.round(screenMetrics.heightPixels / screenMetrics.density)
            } else {
                -1
            }
            val adSize = if (screenHeight == -1) {
                AdSize.INVALID
            } else {
                // The height cap is 15% of the screen height in dp but never above 90: for
                // example, 851 dp gives round(127.65)=128, which is capped to 90.
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                // The height follows the 728:90, 468:60 and 320:50 ratios, with fixed 81 and 68
                // between them. It is then clamped to maxHeight and raised to at least 50, so a
                // short screen whose cap is under 50 still gets 50. For example, 392 dp wide gives
                // round(392/320*50)=61, which lies within 50..90, so the result is AdSize(392,
                // 61).
                AdSize(adWidth, Math.max(Math.min(when {
                    adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                    adWidth > 632 -> 81
                    adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                    adWidth > 432 -> 68
                    else -> Math.round(adWidth / 320.0f * 50.0f)
                }, maxHeight), 50))
            }
            c_2.g("", "")
            AdsConfigurator.logMessage(context, adSize.getWidthInPixels(context).toString() + c_2.g("", "") + adSize.getHeightInPixels(context))
            AdsConfigurator.logMessage(context, adSize.width.toString() + c_2.g("", "") + adSize.height)
            return adSize
        }
    }

    fun showInContainer(context: Context, container: ViewGroup) {
        try {
            // When no banner is loaded the block is skipped and the listener hears nothing.
            adView?.let { adView ->
                (adView.parent as ViewGroup?)?.removeAllViews()
                container.removeAllViews(); container.addView(adView)
                listener?.onAdShowResult(true)
            }
        } catch (e: Exception) {
            AdsConfigurator.reportError(context, e)
            destroyAd(context)
            listener?.onAdShowResult(false)
        }
    }

    fun destroyAd(context: Context) {
        try {
            // loading is cleared first, and again in the catch, so a destroy that throws still
            // lets loadAd run later.
            loading = false
            adView?.destroy()
            adView = null
            AdsConfigurator.logMessage(context, getAdType() + c_2.g("", ""))
        } catch (e: Exception) {
            loading = false
            AdsConfigurator.reportError(context, e)
        }
    }
}
