package app.ui.callbacks

import kotlinx.coroutines.flow.FlowCollector
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

class BrightnessSwitchCollector(
    private val activity: SettingActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Fires the switch's checked-change listener when the value differs from the current
        // state.
        activity.binding.brightnessSwitch.isChecked = value
    }
}
