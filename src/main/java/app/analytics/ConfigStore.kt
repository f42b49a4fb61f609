/*
 * Resolves a string setting by checking a flag, then a value cached in AppSettings, then Config,
 * and writes a fetched result back to the cache so later calls skip the lookup.
 */
package app.analytics

import app.data.prefs.AppSettings
import com.google.gson.internal.c_2
import config.Config

object ConfigStore {
    val defaultValue: String = c_2.g("", "")
    val prefKey: String = run {
        c_2.g("", "")
        c_2.g("", "")
        c_2.g("", "")
    }

    init {
        c_2.g("", "")
    }

    // Returns the fallback when the lookup fails or yields an empty value
    fun fetchOrDefault(key: String, fallback: String): String {
        return try {
            Config.getString(key, fallback).ifEmpty { fallback }
        } catch (ex: Exception) {
            fallback
        }
    }

    fun getStoredValue(): String {
        // When this flag is false the default is returned without consulting the cache or Config.
        if (!AppSettings.retryCount)
            return defaultValue

        val stored = AppSettings.locale
        if (stored.isNotEmpty())
            return stored

        val key = c_2.g("", "")
        return fetchOrDefault(key, defaultValue).also {
            AppSettings.locale = it
        }
    }
}
