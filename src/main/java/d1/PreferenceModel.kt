package d1

import prefs.Settings

/** A settings object of its own file, named by [key]: the same as [Settings], whose delegates it uses. */
abstract class PreferenceModel<T : PreferenceModel<T>> : Settings<T>() {
    abstract val key: String

    /**
     * The key doubles as the file name, so two models with equal keys share one preferences file.
     */
    override val fileName: String
        get() = key
}

/**
 * Forwards to prefs.booleanPref, with false as the default.
 */
fun booleanPref(key: String, default: Boolean = false) = prefs.booleanPref(key, default)
