package app.adview

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

object AdViewHelper {
    /** Shows the ad's icon in the view's icon slot, or hides the slot when the ad has none. */
    fun bindAd(context: Context, nativeAd: NativeAd, adView: NativeAdView, lock: Any) {
        // Binding holds [lock], so it does not interleave with other work on the same lock.
        synchronized(lock) {
            // A view with no icon slot, or with one that is not an ImageView, is left untouched.
            val iconView = adView.iconView as? ImageView ?: return
            val icon = nativeAd.icon
            if (icon == null) {
                iconView.visibility = View.GONE
            } else {
                iconView.setImageDrawable(icon.drawable)
                iconView.visibility = View.VISIBLE
            }
        }
    }
}
