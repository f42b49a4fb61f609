package language

import app.language.PreferenceKeys
import java.util.Locale

object LocaleCodes {
    /** The language registry's code for [locale]; a locale the registry does not list gives its language. */
    fun toCode(locale: Locale): String =
        PreferenceKeys.languageConfigs.firstOrNull { it.locale == locale }?.code ?: locale.language
}
