package config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.internal.c_2
import java.io.File

/**
 * The app's remote configuration. The service that delivers its values is not part of this build, so a lookup
 * gives what is stored, else the caller's fallback.
 */
object Config {
    /**
     * Ignores key and always returns default, so every lookup gets the caller's fallback. With ""
     * as the fallback, as c_2.getAdIdMap passes, the entry is treated as absent. The other readers
     * here use the "Config" preferences file, so their values survive restarts. getReportUrl's !!
     * relies on the "" default never being null.
     */
    fun getString(key: String, default: String): String = default

    /** The int stored under [key] in the preferences file [name] (the configuration's own when null). */
    fun getInt(context: Context, name: String?, key: String, default: Int): Int =
        context.getSharedPreferences(name ?: "Config", Context.MODE_PRIVATE).getInt(key, default)

    /** The configuration's own preferences file, the one [getInt] reads when no name is given. */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences("Config", Context.MODE_PRIVATE)

    /** The remote limit: 0, none, until the configuration service delivers one. */
    fun getLimit(context: Context): Int = 0

    /** Whether the configuration service has delivered its values: not in this build. */
    fun isRemoteConfigReady(context: Context): Boolean = false

    /** The configuration kept on the device, as JSON: none until the service has delivered one. */
    fun localConfigJson(context: Context): String = ""

    /** How the last fetch of the service went: 0, none yet, in this build. */
    fun getStatus(context: Context): Int = 0

    /** The usage report's address: a setting, empty (no report is sent) unless set on this machine. */
    @JvmStatic
    fun getReportUrl(context: Context): String = getPreferences(context).getString("report_url", "")!!

    /** The configuration's preferences under the update check's name. */
    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = getPreferences(context)

    /** The app version the update check stored last, under the key it writes the version to; 0 before. */
    @JvmStatic
    fun getStoredVersion(context: Context): Int = getPrefs(context).getInt(c_2.g("", ""), 0)

    /** Stores how far the update prompt's countdown is, under the key the update check reads it from. */
    @JvmStatic
    fun setUpdateState(context: Context, state: Int) = getPrefs(context).edit().putInt(c_2.g("", ""), state).apply()

    /** Where the download service keeps what it fetches: a path in the app's files. */
    @JvmStatic
    fun getDownloadDir(context: Context): String = File(context.filesDir, "download").path

    /** Stores the list of downloaded items, under the key the download service reads the list from. */
    @JvmStatic
    fun saveDownloadList(context: Context, list: String) = getPreferences(context).edit().putString(c_2.g("", ""), list).apply()
}
