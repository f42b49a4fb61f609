package app.ui.callbacks

import android.content.Context
import android.view.View
import androidx.datastore.preferences.protobuf.AdEventListener
import androidx.lifecycle.lifecycleScope
import app.ads.CardAdsHome
import app.locale.ConnectionTypeProvider
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class NewMainAdListener(
    val activity: NewMainActivity,
    val showAd: Boolean,
) : AdEventListener() {
    override fun onAdLoaded(context: Context?) {
        activity.lifecycleScope.launch {
            val card = activity.binding.radiusCard
            card.trRadius = 0f
            card.textDirection = if (ConnectionTypeProvider.isRtlLocale(activity)) {
                View.TEXT_DIRECTION_RTL
            } else {
                View.TEXT_DIRECTION_LTR
            }
            CardAdsHome.showCard(activity, activity.binding.radiusCard, showAd)
        }
    }

    override fun onAdFailedToLoad(message: String?) {
        activity.lifecycleScope.launch {
            CardAdsHome.animateHideCard(activity, activity.binding.radiusCard)
        }
    }
}
