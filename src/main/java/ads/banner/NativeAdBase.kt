/*
 * Loads one native ad, inflates it into a layout supplied by a subclass and places it in a host
 * ViewGroup. startLoad checks the guards and the daily limit, then builds an AdLoader with a
 * NativeAdListener for lifecycle events. configureBuilder registers MultiCallback as the loaded-ad
 * listener, sets the options and sends the request. attachAd later turns nativeAd into a
 * NativeAdView through createNativeAdView, caches it in nativeAdView and moves it into the given
 * container. destroyAd releases the ad and the view and resets loading, so the cycle can start
 * again.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads2.AdsConfigurator
import app.adview.AdViewHelper
import app.callbacks2.MultiCallback
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.R

abstract class NativeAdBase : BaseBannerAd() {

    /**
     * A non-null value here, or in nativeAdView, makes startLoad return without requesting another
     * ad.
     */
    var nativeAd: NativeAd? = null
    var nativeAdView: NativeAdView? = null
    val lock = Any()

    /**
     * Read only when configureBuilder builds the options, so a change takes effect on the next
     * load.
     */
    var adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT

    /**
     * Calls destroy on the SDK ad before dropping it. nativeAdView is only dereferenced, so a view
     * already placed in a container stays there unless the caller removes it, as NativeAdListener
     * does when the limit is reached.
     */
    fun destroyAd(context: Context) {
        try {
            nativeAd?.run {
                destroy()

                nativeAd = null
            }

            nativeAdView = null
            loading = false

            AdsConfigurator.logMessage(
                context,
                "${getAdType()}${c_2.g("", "")}"
            )

        } catch (e: Exception) {
            // Errors go to reportError, and loading and nativeAdView are still reset.
            AdsConfigurator.reportError(context, e)

            loading = false
            nativeAdView = null
        }
    }

    /**
     * The returned layouts must contain every id looked up in createNativeAdView. The title,
     * description and action views must be TextViews or subclasses of it, because they are cast
     * below.
     */
    abstract fun getSmallLayoutId(): Int
    abstract fun getLargeLayoutId(): Int

    /**
     * Returns null when the ad has no media content or when any step throws, after reporting the
     * error. The layout is inflated without a parent, so its root gets no layout params from a
     * container.
     */
    fun createNativeAdView(
        context: Context,
        layout: Int,
        unifiedNativeAd: NativeAd
    ): NativeAdView? {
        try {
            val adView = LayoutInflater.from(context).inflate(layout, null)
            // The media view below is always filled, so an ad without media content yields no view
            // at all.
            val mediaContent = unifiedNativeAd.mediaContent ?: return null

            // The inflated layout is wrapped in a new NativeAdView. The asset views are registered
            // on this wrapper, not on the inflated layout.
            val unifiedNativeAdView = NativeAdView(context)
            unifiedNativeAdView.addView(adView)

            //set ad components
            val adTitleTextView = adView.findViewById<View>(R.id.ad_title_textview)
            unifiedNativeAdView.headlineView = adTitleTextView
            val adDescribeTextView = adView.findViewById<View>(R.id.ad_describe_textview)
            unifiedNativeAdView.bodyView = adDescribeTextView
            val adActionButton = adView.findViewById<View>(R.id.ad_action_button)
            unifiedNativeAdView.callToActionView = adActionButton
            val adIconImageView = adView.findViewById<View>(R.id.ad_icon_imageview)
            unifiedNativeAdView.iconView = adIconImageView

            //set ad cover image,media content
            adView.findViewById<ImageView>(R.id.ad_cover_imageview).visibility = View.GONE
            // The static cover image is hidden and this container is shown, so the cover comes
            // only from the MediaView added to it.
            val mediaView = adView.findViewById<LinearLayout>(R.id.ad_cover_mediaview)
            mediaView.visibility = View.VISIBLE

            // Match-parent width with wrap-content height lets the media take its height from its
            // content.
            val adMediaView = MediaView(context)
            adMediaView
                .layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            mediaView.addView(adMediaView)
            // Set before setMediaContent, so image children added when the content is assigned get
            // adjustViewBounds and scale to the width without distortion.
            adMediaView.setOnHierarchyChangeListener(ChildImageBoundsListener())
            unifiedNativeAdView.mediaView = adMediaView
            adMediaView.setMediaContent(mediaContent)

            //set ad source data
            (unifiedNativeAdView.headlineView as TextView).text = unifiedNativeAd.headline

            //set ad_describe textview
            (unifiedNativeAdView.bodyView as TextView).text = unifiedNativeAd.body

            //set ad_action button
            (unifiedNativeAdView.callToActionView as TextView).text =
                unifiedNativeAd.callToAction

            // bindAd receives the ad, the wrapper and lock before setNativeAd registers the ad
            // with the wrapper below.
            AdViewHelper.bindAd(context, unifiedNativeAd, unifiedNativeAdView, lock)

            //set native ad object
            unifiedNativeAdView.setNativeAd(unifiedNativeAd)

            AdsConfigurator.logMessage(
                context,
                "${getAdType()}${c_2.g("", "")}"
            )

            return unifiedNativeAdView

        } catch (e: Throwable) {
            AdsConfigurator.reportError(context, e)
            return null
        }
    }

    /**
     * Open for subclasses; the base version only forwards the application context to startLoad.
     */
    open fun loadAd(activity: Activity) {
        val context = activity.applicationContext

        startLoad(context)
    }

    fun startLoad(activity: Context) {
        c_2.g("", "")

        // Returns early while a load is pending, an ad is held or a built view is still cached.
        // destroyAd clears all three.
        if (loading) return
        if (nativeAd != null) return
        if (nativeAdView != null) return

        val context = activity.applicationContext

        // At the limit no loader is built and onLoadFailed runs instead.
        if (isDailyLimitReached(context)) {
            onLoadFailed(context)
            return
        }

        try {

            val adLoader = AdLoader.Builder(context, getAdUnitId(context))

            // NativeAdListener holds this object as owner and handles its clicks, closes, load
            // failures and impressions.
            adLoader.withAdListener(
                NativeAdListener(
                    this,
                    context
                )
            )

            configureBuilder(
                context,
                adLoader
            )

            // Marks a load as pending; NativeAdListener.onAdFailedToLoad and destroyAd reset it.
            loading = true

            AdsConfigurator.logMessage(
                context,
                "${getAdType()}${c_2.g("", "")}"
            )

        } catch (e: Exception) {
            e.printStackTrace()

            loading = false

            // The message is the ad type, a colon and the exception text; for example, type X and
            // message Y give X:Y.
            listener?.onAdFailedToLoad("${getAdType()}:${e.message}")

            AdsConfigurator.reportError(context, e)
        }
    }

    /**
     * Registers MultiCallback for loaded ads, applies the options and sends the request. Calling
     * this method is what starts the network load.
     */
    fun configureBuilder(activity: Context, adLoader: AdLoader.Builder) {
        val context = activity.applicationContext

        adLoader.forNativeAd(MultiCallback(context, this))

        val optionsBuilder = NativeAdOptions.Builder()
        // Asks for a single image, delivered as image assets rather than URLs, with AdChoices
        // placed according to adChoicesPlacement.
        optionsBuilder.setRequestMultipleImages(false)
        optionsBuilder.setReturnUrlsForImageAssets(false)
        optionsBuilder.setAdChoicesPlacement(adChoicesPlacement)
        optionsBuilder.setMediaAspectRatio(2)
        val adOptions = optionsBuilder.build()

        c_2.g("", "")
        adLoader.withNativeAdOptions(adOptions)

        val request: AdRequest = AdRequest.Builder().build()

        adLoader.build().loadAd(request)
    }

    /**
     * A null context reports failure at once. After that, a missing nativeAd also reports failure
     * and is logged.
     */
    fun attachAd(activity: Context?, viewGroup: ViewGroup, largeLayout: Boolean) {
        c_2.g("", "")

        if (activity == null) {
            listener?.onAdShowResult(false)
            return
        }

        val context = activity.applicationContext

        if (nativeAd == null) {
            listener?.onAdShowResult(false)

            AdsConfigurator.logMessage(
                context,
                "${getAdType()}${c_2.g("", "")}"
            )

            return
        }

        try {

            // The view is built once and cached. Later calls reuse it even if largeLayout differs,
            // until destroyAd clears it.
            if (nativeAdView == null) {
                //set different layouts
                val layoutId = if (largeLayout) getLargeLayoutId() else getSmallLayoutId()

                //create native ad view
                nativeAdView =
                    createNativeAdView(
                        context,
                        layoutId,
                        nativeAd!!
                    )
            }


        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onAdShowResult(false)

            AdsConfigurator.logMessage(
                context,
                "${getAdType()}${c_2.g("", "")}${e.message}"
            )

            return
        }

        // createNativeAdView returns null on error, and that case falls through to the else branch
        // below.
        if (nativeAdView != null) {

            try {
                // Both the target and the view's current parent are emptied, because addView
                // throws if the child still has a parent. Any other children of the old parent are
                // removed as well.
                viewGroup.removeAllViews()

                val vg = nativeAdView?.parent as ViewGroup?
                vg?.removeAllViews()

                viewGroup.addView(nativeAdView)

                nativeAdView?.visibility = View.VISIBLE

                listener?.onAdShowResult(true)

                AdsConfigurator.logMessage(
                    context,
                    "${getAdType()}${c_2.g("", "")}"
                )

            } catch (e: Exception) {

                // A failure while moving the view counts as a failed show; the cached view is
                // kept.
                listener?.onAdShowResult(false)

                AdsConfigurator.logMessage(
                    context,
                    "${getAdType()}${c_2.g("", "")}${e.message}"
                )
            }

        } else {

            AdsConfigurator.logMessage(
                context,
                "${getAdType()}${c_2.g("", "")}"
            )

            listener?.onAdShowResult(false)
        }
    }
}
