package app.ui.callbacks

import app.data.prefs.DisplaySettings
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

class BrightnessObserverCoroutine(
    private val activity: SettingActivity
) {
    suspend fun run() {

        // Suspends while the flow emits; each value updates the switch.
        DisplaySettings.brightness.collect(BrightnessSwitchCollector(activity))

    }
}
