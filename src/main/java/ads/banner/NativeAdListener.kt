/*
 * Forwards the native loader's lifecycle events to owner's listener and logs each one through
 * AdsConfigurator. Each click is also counted on owner. Once isDailyLimitReached returns true, the
 * displayed view is removed from its parent and owner's ad is destroyed. A load failure resets
 * owner.loading, so startLoad can try again.
 */
package ads.banner

import android.content.Context
import android.view.ViewGroup
import app.ads2.AdsConfigurator
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.gson.internal.c_2

class NativeAdListener(val owner: NativeAdBase, val context: Context?) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()

        owner.listener?.onAdClicked()

        AdsConfigurator.logMessage(
            context,
            "${owner.getAdType()}${c_2.g("", "")}"
        )

        // Context is nullable. Without it the click is still forwarded and logged, but not counted
        // or checked against the limit.
        if (context != null) {
            owner.countClick(context)

            if (owner.isDailyLimitReached(context)) {

                try {

                    // The view is removed first because destroyAd only drops its reference and
                    // would leave the view in the layout.
                    owner.nativeAdView?.let { nativeAdView ->

                        val vg = nativeAdView.parent as ViewGroup?

                        vg?.removeView(nativeAdView)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                owner.destroyAd(context)
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()

        owner.listener?.onAdClosed()

        AdsConfigurator.logMessage(
            context,
            "${owner.getAdType()}${c_2.g("", "")}"
        )
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)

        // Only the flag is reset here; nativeAd and nativeAdView are left as they are.
        owner.loading = false

        owner.listener?.onAdFailedToLoad(
            "${owner.getAdType()}${c_2.g("", "")}${loadAdError.code}${c_2.g("", "")}${loadAdError.message}"
        )

        AdsConfigurator.logMessage(
            context,
            "${owner.getAdType()}${c_2.g("", "")}${loadAdError.code}${c_2.g("", "")}${loadAdError.message}"
        )

    }

    override fun onAdImpression() {
        super.onAdImpression()

        owner.listener?.onAdImpression()

        AdsConfigurator.logMessage(
            context,
            "${owner.getAdType()}${c_2.g("", "")}"
        )
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        AdsConfigurator.logMessage(
            context,
            "${owner.getAdType()}${c_2.g("", "")}"
        )
    }

    override fun onAdOpened() {
        super.onAdOpened()

        AdsConfigurator.logMessage(
            context,
            "${owner.getAdType()}${c_2.g("", "")}"
        )
    }
}
