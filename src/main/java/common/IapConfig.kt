package common

import app.data.prefs.AppSettings

/** Which purchase page the app shows: the variant kept in the settings (the debug screen's "use new IAP" sets it). */
object IapConfig {
    /**
     * The variant is read from the locale setting, not from a key of its own.
     */
    fun variant(): String = AppSettings.locale
}
