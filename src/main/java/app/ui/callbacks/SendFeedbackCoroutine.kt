package app.ui.callbacks

import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity
import jaltelor.led.scroller.ledbanner.ads.AppOpenBackAdManager
import mail.AppContext

class SendFeedbackCoroutine(
    val showTag: Boolean,
    val activity: FeedbackActivity,
    val message: String,
    val contact: String,
) {
    suspend operator fun invoke() {
        AppOpenBackAdManager.skipNextAppOpenAd = true
        AppContext.instance.sendEmail(
            context = activity, text = message,
            rateUsText = if (showTag) c_2.g(
                "",
                ""
            ) else "",
            saveBitmap = null, mEmail = contact, isVideo = false, isFeedback = true
        )
    }
}
