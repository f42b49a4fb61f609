package app.ads

import android.content.Context
import adcore.BaseNativeController
import app.ads2.AdsConfigurator
import app.analytics.AdState
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/** When the user earns [controller]'s reward, runs the action that waited on it ([AdState.pendingAction]). */
class AdShowListener(private val controller: BaseNativeController, private val context: Context) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        AdsConfigurator.logMessage(context, controller.getAdTag())
        val action = AdState.pendingAction
        // Cleared before it runs, so each action runs once, even if it sets a new pending action
        // or a second reward arrives.
        AdState.pendingAction = null
        action?.invoke()
    }
}
