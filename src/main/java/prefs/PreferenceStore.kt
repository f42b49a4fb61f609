package prefs

/**
 * The settings screen's stored flags (its own file, keys named after [PreferenceKeys]' properties): whether the rate
 * row is hidden, and the install's mark that the rate row checks before its prompt.
 */
object PreferenceStore : Settings<PreferenceStore>() {
    /**
     * Empty, so the file takes the class name PreferenceStore (see Settings.name).
     */
    override val fileName: String
        get() = ""

    /**
     * A key never written reads as false.
     */
    fun get(key: String): Boolean = preferences.getBoolean(key, false)
}

object PreferenceKeys {
    const val rateEntry = "rateEntry"
    const val installKey = "installKey"

    /** The rate row is hidden when its flag holds this. */
    val hiddenEntry = lazyOf(true)

    /** An install whose mark differs from this is checked, then prompted. */
    val expected = lazyOf(false)
}
