package app.ui.callbacks

import kotlinx.coroutines.flow.collect
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity

class SetOptionsCoroutine(
    val activity: FeedbackActivity,
) {
    suspend operator fun invoke() {
        activity.viewModel.optionFlow.collect { selection ->
            activity.chipViews.value.forEachIndexed { index, chip ->
                chip.isSelected = index == selection
            }
        }
    }
}
