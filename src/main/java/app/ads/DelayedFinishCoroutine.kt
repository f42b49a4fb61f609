package app.ads

import kotlinx.coroutines.delay
import jaltelor.led.scroller.ledbanner.ads.OpenAdLoadingActivity

suspend fun finishAfterDelay(delayMs: Long, activity: OpenAdLoadingActivity) {
    delay(delayMs)
    OpenAdLoadingActivity.openMainActivity(activity)
    activity.finish()
}
