package app.ads

import kotlinx.coroutines.delay
import jaltelor.led.scroller.ledbanner.ads.OpenAdLoadingActivity

suspend fun handleOpenAd(activity: OpenAdLoadingActivity) {
    delay(300)
    AppOpenAdHelper.showAd(activity)
}
