package app.ui.callbacks

import android.view.View
import app.analytics.IapManager
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

class BannerVisibilityHandler(
    private val activity: SettingActivity
) : Function1<Boolean, Unit> {
    override fun invoke(hasPurchase: Boolean) {
        if (!hasPurchase) {
            if (IapManager.adsEnabled) {
                activity.binding.bannerContainer.visibility = View.VISIBLE
            } else {
                activity.binding.bannerContainer.visibility = View.GONE
            }
        } else {
            activity.binding.bannerContainer.visibility = View.GONE
        }
    }
}
