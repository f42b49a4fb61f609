/*
 * Changes the locale of an existing Resources in place, so strings loaded afterwards come in that
 * language.
 */
package app.language

import android.content.res.Resources
import java.util.Locale

object PreferenceStore {
    /** Puts [locale] into the configuration of [res]. */
    @Suppress("DEPRECATION")
    fun applyLocale(res: Resources, locale: Locale) {
        val config = res.configuration
        config.setLocale(locale)
        res.updateConfiguration(config, res.displayMetrics)
    }
}
