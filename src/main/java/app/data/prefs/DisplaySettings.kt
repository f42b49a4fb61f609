package app.data.prefs

import com.google.gson.internal.c_2
import prefs.Settings
import store.StringType
import store.booleanEntry
import store.entry

object DisplaySettings : Settings<DisplaySettings>() {
    override val fileName: String
        get() = c_2.g("", "")

    val darkMode by booleanEntry(c_2.g("", ""), true)
    val brightness by booleanEntry(c_2.g("", ""), true)
    val displayName by entry(c_2.g("", ""), "", StringType)

}
