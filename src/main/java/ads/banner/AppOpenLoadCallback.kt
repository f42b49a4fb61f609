package ads.banner

import android.content.Context
import app.ads.AppOpenAdHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Hands a loaded app-open ad to [AppOpenAdHelper], or its load failure to the helper's listener. */
class AppOpenLoadCallback(private val context: Context) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        // Cleared on both outcomes, so another load can start after a failure as well.
        AppOpenAdHelper.isLoadingAd = false
        AppOpenAdHelper.appOpenAd = ad
        AppOpenAdHelper.adListener?.onAdLoaded(context)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AppOpenAdHelper.isLoadingAd = false
        AppOpenAdHelper.adListener?.onAdFailedToLoad(error.message)
    }
}
