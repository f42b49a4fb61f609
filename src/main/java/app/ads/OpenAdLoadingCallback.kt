package app.ads

import android.content.Context
import androidx.datastore.preferences.protobuf.AdEventListener
import app.activity.ActivityStack
import jaltelor.led.scroller.ledbanner.ads.OpenAdLoadingActivity

class OpenAdLoadingCallback(
    val activity: OpenAdLoadingActivity
) : AdEventListener() {

    override fun onAdClosed() {
        // Ad closed: end the loading screen
        OpenAdLoadingActivity.openMainActivity(activity)
        activity.finish()
        AdState.isShowing = false
    }

    override fun onAdFailedToLoad(error: String?) {
        // Ad failed to load: stop waiting and end the loading screen
        activity.adJob?.cancel(null)
        OpenAdLoadingActivity.openMainActivity(activity)
        activity.finish()
    }

    override fun onAdLoaded(context: Context) {
        // Ad loaded: stop waiting and show it
        activity.adJob?.cancel(null)
        AppOpenAdHelper.showAd(activity)
    }

    override fun onAdShowResult(shown: Boolean) {
        // Ad could not be shown: reload it for the current activity and end the loading screen
        if (!shown) {
            try {
                val currentActivity = ActivityStack.activities.peekLast()
                if (currentActivity != null) {
                    AppOpenAdHelper.loadAd(currentActivity)
                }

                OpenAdLoadingActivity.openMainActivity(activity)
                activity.finish()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }else{
            AdState.isShowing = true
        }
    }
}
