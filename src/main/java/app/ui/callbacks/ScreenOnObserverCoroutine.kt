package app.ui.callbacks

import app.data.prefs.DisplaySettings
import com.google.gson.internal.c_2
import kotlinx.coroutines.CoroutineScope
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

class ScreenOnObserverCoroutine(private val activity: SettingActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each darkMode value sets keepScreenOn and the switch together, so the two stay in step.
        c_2.collectValues(DisplaySettings.darkMode) {
            activity.binding.root.keepScreenOn = it
            activity.binding.screenOnSwitch.setChecked(it)
        }
    }
}
