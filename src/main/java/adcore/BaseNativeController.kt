/*
 * Keeps at most one loaded RewardedAd in `ad`, and `loading` stops overlapping requests. prepareAd
 * requests an ad. When one loads, it attaches a full-screen callback that forwards events to
 * adListener and clears `ad` once the ad is dismissed or fails to show, so prepareAd can load
 * again. show uses the held ad or reports onFailed. The reward itself goes to AdShowListener, and
 * subclasses supply the unit id and tag.
 */
package adcore

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.protobuf.AdEventListener
import app.ads.AdShowListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * One rewarded full-screen ad: [prepareAd] loads it, [show] shows it with an [AdShowListener] that runs the action
 * waiting on the reward. [adListener] hears the ad's events, [listener] whether a show starts or cannot.
 */
abstract class BaseNativeController {
    var adListener: AdEventListener? = null
    var listener: ShowListener? = null
    var ad: RewardedAd? = null
    var loading = false

    interface ShowListener {
        fun onShowing()

        fun onFailed()
    }

    abstract fun getAdUnitId(context: Context): String

    abstract fun getAdTag(): String

    open fun prepareAd(activity: Activity) {
        // Returns while a request is in flight or an ad is waiting, so a controller never holds
        // two ads.
        if (loading || ad != null) return
        // The activity is used only for its application context, both for the request and for
        // onAdLoaded.
        val context = activity.applicationContext
        // Set before the request; both load callbacks clear it again.
        loading = true
        RewardedAd.load(context, getAdUnitId(context), AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(loaded: RewardedAd) {
                loading = false
                ad = loaded
                loaded.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdClicked() { adListener?.onAdClicked() }

                    override fun onAdImpression() { adListener?.onAdImpression() }

                    override fun onAdShowedFullScreenContent() { adListener?.onAdShowResult(true) }

                    override fun onAdDismissedFullScreenContent() {
                        // Only the dismissal and show-failure callbacks clear `ad`; show itself
                        // leaves it set while the ad is on screen.
                        ad = null
                        adListener?.onAdClosed()
                    }

                    override fun onAdFailedToShowFullScreenContent(error: AdError) {
                        ad = null
                        adListener?.onAdShowResult(false)
                    }
                })
                adListener?.onAdLoaded(context)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // `ad` stays null after a failed load, so a later prepareAd can try again.
                loading = false
                adListener?.onAdFailedToLoad(error.message)
            }
        })
    }

    fun show(activity: Activity) {
        val loaded = ad
        if (loaded == null) {
            // With no ad, only `listener` hears about it; adListener gets no event.
            listener?.onFailed()
            return
        }
        // onShowing fires before the SDK shows the ad, while adListener's onAdShowResult(true)
        // comes later from the SDK callback.
        listener?.onShowing()
        loaded.show(activity, AdShowListener(this, activity.applicationContext))
    }
}
