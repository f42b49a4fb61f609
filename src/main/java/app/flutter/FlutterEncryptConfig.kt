package app.flutter

import app.analytics3.AnalyticsHub
import config.AdConfig
import android.content.Context
import com.google.gson.internal.c_2

/** The "enabled" flag that the Flutter side sets as a user property through the hub. */
object FlutterEncryptConfig {
    init {
        // results are discarded
        c_2.g("", "")
        c_2.g("", "")
    }

    private val keys = listOf(
        c_2.g("", ""),
        c_2.g("", ""),
        c_2.g("", "")
    )

    fun isEnabled(context: Context): Boolean {
        // value is not used
        AdConfig.value
        val flag = AnalyticsHub.userProperties[c_2.g("", "")]
        return c_2.g("", "") != flag
    }
}
