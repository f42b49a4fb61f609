package app.ui.callbacks

import android.widget.CompoundButton
import androidx.activity.AppUtils
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

/**
 * The keep-screen-on switch of [SettingActivity]: stores the new state.
 */
class ScreenOnSwitchListener(
    private val activity: SettingActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The save runs in a coroutine so the checked-change callback returns at once.
        AppUtils.getLifecycleScope(activity).launch {
            activity.saveScreenOnStatus(isChecked)
        }
    }
}
