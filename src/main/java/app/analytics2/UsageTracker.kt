package app.analytics2

import android.content.Context
import com.google.gson.internal.c_2
import config.Config

/** Usage bookkeeping in the configuration's preferences. */
object UsageTracker {
    /** Stores when the app first ran, under the key the update check looks for before calling this. */
    @JvmStatic
    fun recordFirstLaunch(context: Context) {
        // Each call overwrites the stored time; apply() writes it without blocking the caller.
        Config.getPreferences(context).edit().putLong(c_2.g("", ""), System.currentTimeMillis()).apply()
    }
}
