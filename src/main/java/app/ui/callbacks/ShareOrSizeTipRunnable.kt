package app.ui.callbacks

import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class ShareOrSizeTipRunnable(
    private val activity: NewMainActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        // Mode 0 clicks the search icon, mode 1 starts the surface view's thread, and any other
        // mode places the size tip, which needs textSize set.
        when (mode) {
            0 -> {
                // A failing click or log is printed and swallowed, so the posted runnable does not
                // throw.
                try {
                    activity.binding.iconSearch.callOnClick()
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

            1 -> {
                activity.binding.surfaceView.startThread(c_2.g("", ""))

            }

            else -> activity.positionGuideTip(
                activity.binding.seekBarB,
                activity.binding.descText,
                activity.binding.tipB,
                activity.mainViewModel.textSize.value!!.toProgress(activity)
            )
        }

    }

}
