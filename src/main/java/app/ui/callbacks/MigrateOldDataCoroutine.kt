/*
 * Converts old scroll data into the TextStyle JSON stored under AppSettings.fontSize, at most
 * once. It stops early when that value is already non-empty, and writes nothing when the
 * DisplaySettings.displayName value is empty.
 */
package app.ui.callbacks

import com.google.gson.Gson
import com.google.gson.internal.c_2
import app.data.prefs.AppSettings
import app.data.prefs.DisplaySettings
import app.style.FontType
import app.style.LegacyScrollConfig
import app.style.TextStyle

class MigrateOldDataCoroutine {
    suspend operator fun invoke() {
        // Nothing to migrate once the new-format value exists
        val pref = c_2.currentValue(AppSettings.fontSize)
        if (pref.isNotEmpty()) return
        val scrollData = c_2.currentValue(DisplaySettings.displayName)
        if (scrollData.isNotEmpty()) {
            val gson = Gson()
            val legacy = gson.fromJson(scrollData, LegacyScrollConfig::class.java)

            // A missing legacy text becomes an empty string.
            val text = legacy.text() ?: ""
            // The single legacy color becomes a one-item list, and the font is the first FontType
            // constant's name.
            val legacyModel = TextStyle(
                text, legacy.index(), legacy.spacing(), legacy.padding(), legacy.scale(),
                listOf(legacy.color()), legacy.width(), legacy.height(), FontType.values()[0].name
            )

            AppSettings.fontSize.set(legacyModel.toJson())
        }
    }
}
