package app.rate

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

/**
 * The storage permission's answer: granted brings the GIF save back; refused when the system shows no rationale any
 * more ("don't ask again") opens the app's settings.
 */
class PermissionCallback(val activity: NewMainActivity, private val showRationale: Boolean) {
    fun onResult(granted: Boolean) {
        // Recorded on every answer, granted or not.
        RatePreferences.rateShown = true
        if (granted) {
            SharedState.trigger.value = true
        } else if (!showRationale) {
            SharedState.enabled = true
            PermissionHelper.openAppSettings(activity)
        }
    }
}
