package app.ui.callbacks

import android.widget.CompoundButton
import androidx.activity.AppUtils
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

/**
 * The full-brightness switch of [SettingActivity]: stores the new state.
 */
class BrightnessSwitchListener(
    private val activity: SettingActivity
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Called when the state of the toggle button changes.
     * @param isChecked The new state of the toggle (true for 'on', false for 'off').
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The save runs in a coroutine so the checked-change callback returns at once.
        AppUtils.getLifecycleScope(activity).launch {
            activity.saveBrightnessStatus(isChecked)
        }
    }
}
