package app.data.prefs

import com.google.gson.internal.c_2
import prefs.Settings
import prefs.booleanPref
import prefs.intPref
import prefs.longPref
import prefs.stringPref
import store.IntType
import store.LongType
import store.booleanEntry
import store.entry

object SyncSettings : Settings<SyncSettings>() {
    override val fileName: String
        get() = c_2.g("", "")

    val lastSyncTime by booleanEntry(c_2.g("", ""), false)
    val syncInterval by entry(c_2.g("", ""), 0, IntType)
    val syncOnWifi by entry(c_2.g("", ""), 0L, LongType)
    var syncCount by intPref(c_2.g("", ""))
    var syncToken by longPref(c_2.g("", ""))
    var syncEnabled by booleanPref(c_2.g("", ""), false)

    var syncMode by intPref(c_2.g("", ""))
    var syncFolder by stringPref(c_2.g("", ""))
}
