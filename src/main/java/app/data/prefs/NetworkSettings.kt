package app.data.prefs

import com.google.gson.internal.c_2
import prefs.Settings
import prefs.booleanPref
import prefs.stringPref

object NetworkSettings : Settings<NetworkSettings>() {
    override val fileName: String
        get() = c_2.g("", "")

    var enable by booleanPref(c_2.g("", ""))
    var autoConnect by booleanPref(c_2.g("", ""), false)
    var proxyEnabled by stringPref(c_2.g("", ""))
    var retryOnFailure by booleanPref(c_2.g("", ""), false)
    var retryEnable by this::retryOnFailure
    var compression by booleanPref(c_2.g("", ""))
    var fallbackEnabled by booleanPref(c_2.g("", ""), false)

    fun enable() {
        enable = true
    }

}
