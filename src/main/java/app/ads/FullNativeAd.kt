/*
 * Provides a full-screen native ad that uses one layout for both card and banner. It prepares an
 * ad only when AdState allows it, and logs two instrumentation events before each prepare.
 * getAdUnitId starts from AdConfig.fullNativeAdId and swaps in the first value of the remote map
 * for fullNativeServerKey when that map is not empty. populateAdLayout fills the root's ad_layout
 * through applyLayout, stretches the ad view and its MediaView to fill their parents, and later
 * reveals a close button wired to onClose.
 */
package app.ads

import app.analytics.InstrumentationUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.AppUtils
import androidx.activity.AppUtils2
import com.google.android.gms.ads.nativead.MediaView
import com.google.gson.internal.c_2
import config.AdConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.R

@SuppressLint("StaticFieldLeak")
object FullNativeAd : BaseAd() {

    override fun getAdUnitId(context: Context): String {
        var adId: String

        // An empty id is returned whenever AppUtils2.isBuildExpired(context) is true.
        adId = if (AppUtils2.isBuildExpired(context)) {
            ""
        } else {
            adId = AdConfig.fullNativeAdId
            val networkMapNative = c_2.getAdIdMap(
                context,
                AdConfig.getAppKey(),
                AdConfig.fullNativeServerKey
            )
            if (networkMapNative.isNotEmpty()) {
                adId = networkMapNative.values.first()
            }
            adId
        }
        return adId
    }

    override fun getAdTag(): String = c_2.g("C19TdS1kCV8RdQBs", "taWh0wmq")

    /**
     * Both getters return ad_native_full, so the same layout resource is used whichever one BaseAd
     * asks for.
     */
    override fun getCardLayout(): Int = R.layout.ad_native_full
    override fun getBannerLayout(): Int = R.layout.ad_native_full

    init {
        // Sets BaseAd's adChoicesPlacement to 0 once, when the object is first accessed.
        adChoicesPlacement = 0
    }

    override fun prepareAd(activity: Activity) {
        if (!AdState.shouldShowAds(activity)) return

        // Both events are logged only after the AdState check passes, and they are logged before
        // super.prepareAd, each time this method gets that far.
        InstrumentationUtil.logFirstTimeEvent(
            activity,
            c_2.g("N3U1bAdjQWUQbjFuG3Q_dlNfKm8QZFhuDV8LaTFzdA==", "FQQYt3D7"),
            null
        )
        InstrumentationUtil.logClick(activity, c_2.g("I3VYbDdjHmUSbjNuNXQLdgZfW28vZCJuZw==", "wZaG4fg0"))

        super.prepareAd(activity)
    }

    fun populateAdLayout(activity: app.ui.callbacks.BaseActivity, root: ViewGroup, onClose: () -> Unit) {
        // Without an ad_layout view the whole method returns here, so applyLayout is skipped and
        // no close button is ever scheduled.
        val adContainer = root.findViewById<ViewGroup>(R.id.ad_layout) ?: return
        applyLayout(activity, adContainer, false)

        try {
            if (adContainer.childCount > 0) {
                val child = adContainer.getChildAt(0)
                // Only the first child is resized. Its existing params object is edited and
                // assigned back, so the view picks up the new size.
                val layoutParams = child.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = MATCH_PARENT
                layoutParams.width = MATCH_PARENT
                child.layoutParams = layoutParams
            }

            // If ad_cover_mediaview is missing, reading childCount throws. The catch below absorbs
            // that exception, so only the resize is skipped and the close button is still
            // scheduled.
            val mediaView = root.findViewById<LinearLayout>(R.id.ad_cover_mediaview)
            if (mediaView.childCount > 0) {
                val child = mediaView.getChildAt(0)
                if (child is MediaView) {
                    // This cast relies on the MediaView's parent being the LinearLayout found
                    // above.
                    val layoutParams = child.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = MATCH_PARENT
                    layoutParams.height = MATCH_PARENT
                    child.layoutParams = layoutParams
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Show the close button after 2 seconds
        AppUtils.getLifecycleScope(activity).launch {
            delay(2000)
            val closeBtn = root.findViewById<ImageView>(R.id.iv_close)
            // If iv_close is absent, nothing becomes visible and onClose is never wired.
            closeBtn?.apply {
                visibility = View.VISIBLE
                AppUtils.setThrottledClickListener(this) { onClose() }
            }
        }
    }
}
