package jaltelor.led.scroller.ledbanner.activities

import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

class NewIapCutoffActivityTracker(
    val activity: NewIapCutoffActivity,
) : () -> Unit {
    override fun invoke() {
        InstrumentationUtil.logScreen(activity, c_2.g("", ""))
        InstrumentationUtil.logScreen(activity, c_2.g("", ""))
        InstrumentationUtil.logScreen(activity, c_2.g("", "") + activity.source + c_2.g("", ""))
        InstrumentationUtil.logScreen(activity, c_2.g("", "") + activity.source + c_2.g("", ""))

        InstrumentationUtil.logAdEvent(activity, c_2.g("", ""))
        InstrumentationUtil.logAdEvent(activity, c_2.g("", ""))
        InstrumentationUtil.logAdEvent(activity, c_2.g("", "") + activity.source + c_2.g("", ""))
        InstrumentationUtil.logAdEvent(activity, c_2.g("", "") + activity.source + c_2.g("", ""))
        activity.onBackPressed()
    }
}
