package app.ui.callbacks

import kotlinx.coroutines.flow.collect
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity
import androidx.core.content.res.ResourcesCompat

class UpdateSubmitEnableCoroutine(
    val activity: FeedbackActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.canSaveFlow.collect { enabled ->
            activity.binding.submitText.setTextColor(
                ResourcesCompat.getColor(
                    activity.resources, if (enabled) R.color.white else R.color.white_50, null
                )
            )
        }
    }
}
