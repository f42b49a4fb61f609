package app.data.prefs

import com.google.gson.internal.c_2
import prefs.Settings
import prefs.booleanPref
import prefs.intPref
import prefs.longPref
import prefs.stringPref
import store.StringType
import store.entry

object AppSettings : Settings<AppSettings>() {
    override val fileName: String
        get() = c_2.g("", "")

    val fontSize by entry(c_2.g("", ""), "", StringType)

    val fontFamily by entry(c_2.g("", ""), "", StringType)

    var showHints by booleanPref(c_2.g("", ""), false)

    var themeName by intPref(c_2.g("", ""))

    var cacheLimit by booleanPref(c_2.g("", ""), false)

    var retryCount by booleanPref(c_2.g("", ""), false)

    var locale by stringPref(c_2.g("", ""))

    var colorScheme by longPref(c_2.g("", ""))
    var timeoutMillis by longPref(c_2.g("", ""))

    var limit by this::themeName
}
