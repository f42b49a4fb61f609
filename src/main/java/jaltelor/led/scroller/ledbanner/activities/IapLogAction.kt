package jaltelor.led.scroller.ledbanner.activities

import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2

class IapLogAction(@JvmField val activity: IapActivity) : () -> Unit {
    override fun invoke() {
        InstrumentationUtil.logAdClick(activity, c_2.g("", ""))
        InstrumentationUtil.logAdClick(activity, c_2.g("", ""))
        InstrumentationUtil.logAdClick(activity, c_2.g("", "") + activity.source + c_2.g("", ""))
        InstrumentationUtil.logAdClick(activity, c_2.g("", "") + activity.source + c_2.g("", ""))
        InstrumentationUtil.logAdEvent(activity, c_2.g("", ""))
        InstrumentationUtil.logAdEvent(activity, c_2.g("", ""))
        InstrumentationUtil.logAdEvent(activity, c_2.g("", "") + activity.source + c_2.g("", ""))
        InstrumentationUtil.logAdEvent(activity, c_2.g("", "") + activity.source + c_2.g("", ""))
        activity.onBackPressed()
    }
}
