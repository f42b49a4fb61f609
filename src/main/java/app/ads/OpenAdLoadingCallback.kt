package app.ads

import android.content.Context
import androidx.datastore.preferences.protobuf.n_2
import app.core.CurrentActivity
import jaltelor.led.scroller.ledbanner.ads.OpenAdLoadingActivity

class OpenAdLoadingCallback(
    val activity: OpenAdLoadingActivity
) : n_2() {

    override fun h() {
        // Ad closed: end the loading screen
        OpenAdLoadingActivity.onAdFlowFinished(activity)
        activity.finish()
        AppInfo.isFullScreenAdShowing = false
    }

    override fun j(finalScreenId: String?) {
        // Ad failed to load: stop waiting and end the loading screen
        activity.loadTimeoutJob?.cancel(null)
        OpenAdLoadingActivity.onAdFlowFinished(activity)
        activity.finish()
    }

    override fun k(context: Context) {
        // Ad loaded: stop waiting and show it
        activity.loadTimeoutJob?.cancel(null)
        AppOpenAdHelper.showAd(activity)
    }

    override fun l(batarnldilerVar: Boolean) {
        // Ad could not be shown: reload it for the current activity and end the loading screen
        if (!batarnldilerVar) {
            try {
                val currentActivity = CurrentActivity.current
                if (currentActivity != null) {
                    AppOpenAdHelper.loadAd(currentActivity)
                }

                OpenAdLoadingActivity.onAdFlowFinished(activity)
                activity.finish()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }else{
            AppInfo.isFullScreenAdShowing = true
        }
    }
}
