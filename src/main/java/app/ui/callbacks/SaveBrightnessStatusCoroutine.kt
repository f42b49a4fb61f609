package app.ui.callbacks

import app.analytics.InstrumentationUtil
import app.data.prefs.DisplaySettings
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

class SaveBrightnessStatusCoroutine(
    private val activity: SettingActivity,
    private val enabled: Boolean
) {
    suspend fun run() {

        InstrumentationUtil.logSettingEvent(
            activity,
            name = c_2.g(
                "",
                ""
            ),

            value = if (enabled)
                c_2.g("", "")
            else
                c_2.g("", "")
        )

        DisplaySettings.brightness.save(enabled)

    }
}
