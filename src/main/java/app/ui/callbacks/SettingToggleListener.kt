package app.ui.callbacks

import android.widget.CompoundButton
import androidx.activity.z_2
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

/**
 * A specialized listener for the [SettingActivity] events.
 */
class SettingToggleListener(
    private val activity: SettingActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        z_2.p(activity).launch {
            activity.KeepScreenOnStatus(isChecked)
        }
    }
}
