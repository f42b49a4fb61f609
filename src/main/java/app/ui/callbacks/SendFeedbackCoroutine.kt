package app.ui.callbacks

import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity
import jaltelor.led.scroller.ledbanner.ads.AppOpenBackAdManager
import crash.feedback.AppContext

class SendFeedbackCoroutine(
    val showTag: Boolean,
    val activity: FeedbackActivity,
    val message: String,
    val contact: String,
) {
    suspend operator fun invoke() {
        AppOpenBackAdManager.skipNextBackAd = true
        AppContext.sendFeedback(
            context = activity, message = message,
            errorMessage = if (showTag) c_2.g(
                "",
                ""
            ) else "",
            attachmentList = null, title = contact, prepareAttachmentFile = false, sendLogFile = true
        )
    }
}
