package app.data.prefs

import com.google.gson.internal.c_2
import prefs.Settings
import prefs.booleanPref

object LoggingSettings : Settings<LoggingSettings>() {
    override val fileName: String
        get() = c_2.g("", "")

    var firstEventLogged by booleanPref(c_2.g("", ""), false)
}
