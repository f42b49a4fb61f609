package app.ui.callbacks

import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class PlayOrScrollTipRunnable(
    private val activity: NewMainActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        // Mode 0 opens the more icon by a simulated click. Any other mode places the speed tip,
        // and scrollSpeed must already hold a value.
        when (mode) {
            0 -> {
                // A failing click or log is printed and swallowed, so the posted runnable does not
                // throw.
                try {
                    activity.binding.iconMore.callOnClick()
                    InstrumentationUtil.logFirstTimeEvent(
                        activity,
                        c_2.g("", ""),
                        null
                    )
                    InstrumentationUtil.logOnce(
                        activity,
                        c_2.g("", ""),
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> activity.positionGuideTip(
                activity.binding.seekBarC,
                activity.binding.hintText,
                activity.binding.tipC,
                activity.mainViewModel.scrollSpeed.value!!.progress
            )
        }

    }
}
