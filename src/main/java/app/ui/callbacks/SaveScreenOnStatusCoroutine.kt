package app.ui.callbacks

import android.view.WindowManager
import app.analytics.InstrumentationUtil
import app.data.prefs.DisplaySettings
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.SettingActivity

class SaveScreenOnStatusCoroutine(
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
                c_2.g(
                    "",
                    ""
                )
            else
                c_2.g(
                    "",
                    ""
                )
        )

        DisplaySettings.darkMode.save(enabled)

        // Keep screen on


        val window = activity.window

        if (enabled) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }


    }
}
