package app.ui.callbacks

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.analytics.IapManager
import jaltelor.led.scroller.ledbanner.activities.NewIapCutoffActivity
import utils.ListUtils

class IapCountdownHandler(
    val activity: NewIapCutoffActivity,
) : (Long?) -> Unit {
    override fun invoke(remaining: Long?) {
        if (remaining == 0L) {
            IapManager.remainingTime.handleExpired(activity)
            activity.onBackPressed()
            return
        }
        if (remaining!! > 0) {
            val binding = activity.binding
            val minute = remaining / 60
            binding.minutesText.text = ListUtils.formatTwoDigits(minute / 1000)
            binding.secondsText.text = ListUtils.formatTwoDigits(remaining / 1000 % 60)
            binding.hundredthsText.text = ListUtils.formatTwoDigits(remaining / 10 % 100)
        }
    }
}

/** The offer's time is up: back to "no countdown" (-1), the value the countdown starts from. */
fun MutableLiveData<Long>.handleExpired(activity: Activity) {
    value = -1L
}
