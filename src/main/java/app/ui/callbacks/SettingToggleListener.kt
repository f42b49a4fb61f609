package app.ui.callbacks

import android.widget.CompoundButton
import androidx.activity.AppUtils
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

/**
 * A specialized listener for the [SettingActivity] events.
 */
class SettingToggleListener(
    private val activity: SettingActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppUtils.getLifecycleScope(activity).launch {
            activity.KeepScreenOnStatus(isChecked)
        }
    }
}
