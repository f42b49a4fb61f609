package app.analytics3

import app.device.DeviceInfo
import com.google.gson.internal.c_2
import org.json.JSONObject

object SettingsSyncAction : Function0<Unit> {

    override fun invoke() {
        DeviceInfo.ready = true

        val stringValue = JSONObject(DeviceInfo.cache).toString()

        AnalyticsHub.reporter?.postEvent(c_2.g("", ""), stringValue)
    }
}
