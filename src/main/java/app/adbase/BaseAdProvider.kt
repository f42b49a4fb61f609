package app.adbase

import android.content.Context
import ads.banner.InterstitialAdBase
import androidx.datastore.preferences.protobuf.AdEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/** A full-screen (interstitial) placement under the names its callers use; the work is [InterstitialAdBase]'s. */
abstract class BaseAdProvider : InterstitialAdBase() {
    abstract fun getAdName(): String

    override fun getAdType(): String = getAdName()

    /**
     * The same field as InterstitialAdBase's listener: setting this replaces whatever listener the
     * base held.
     */
    var adListener: AdEventListener?
        get() = listener
        set(value) {
            listener = value
        }

    val ad: InterstitialAd?
        get() = interstitialAd

    fun load(context: Context, useAppContext: Boolean) = requestAd(context, useAppContext)
}
