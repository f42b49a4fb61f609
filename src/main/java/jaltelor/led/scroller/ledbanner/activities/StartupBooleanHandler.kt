package jaltelor.led.scroller.ledbanner.activities

import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

class StartupBooleanHandler(private val activity: NewMainActivity) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value) {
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
            activity.showCutoffDialog()
            activity.bumpClickCounter()
        }
    }
}
