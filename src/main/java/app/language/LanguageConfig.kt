package app.language

import java.util.Locale

/** One language the app can be shown in: its code (as listed in assets/app_languages.properties), its own name, its locale. */
data class LanguageConfig(val code: String, val name: String, val locale: Locale)
