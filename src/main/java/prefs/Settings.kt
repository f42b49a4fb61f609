package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.startup.Initializer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A settings object kept in its own SharedPreferences file, [fileName]; an empty name stands for the object's class
 * name. Its `by booleanPref(..)`-style properties read and write one key each; an empty key stands for the
 * property's own name, so each setting keeps its own slot.
 */
abstract class Settings<T : Settings<T>> {
    abstract val fileName: String

    /**
     * For example, PreferenceStore with an empty fileName stores to the file "PreferenceStore".
     */
    val name: String
        get() = fileName.ifEmpty { javaClass.simpleName }

    /**
     * Looked up on each access. The system caches the SharedPreferences object per name, so this
     * is not a reload.
     */
    val preferences: SharedPreferences
        get() = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    companion object {
        // Set by SettingsInitializer at process start. Reading any setting before that throws
        // UninitializedPropertyAccessException.
        lateinit var context: Context
    }
}

/** Hands the application to the settings at start (App Startup's InitializationProvider, in the manifest). */
class SettingsInitializer : Initializer<Context> {
    /**
     * Stores the application context, which outlives every activity.
     */
    override fun create(context: Context): Context = context.applicationContext.also { Settings.context = it }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

fun booleanPref(key: String, default: Boolean = false) =
    pref(key, default, SharedPreferences::getBoolean, SharedPreferences.Editor::putBoolean)

fun intPref(key: String) = pref(key, 0, SharedPreferences::getInt, SharedPreferences.Editor::putInt)

fun longPref(key: String) = pref(key, 0L, SharedPreferences::getLong, SharedPreferences.Editor::putLong)

/**
 * getString can return null for a stored null, so the empty default stands in.
 */
fun stringPref(key: String) = pref(key, "", { k, d -> getString(k, d) ?: d }, SharedPreferences.Editor::putString)

private fun <V> pref(
    key: String,
    default: V,
    read: SharedPreferences.(String, V) -> V,
    write: SharedPreferences.Editor.(String, V) -> SharedPreferences.Editor
) = object : ReadWriteProperty<Settings<*>, V> {
    override fun getValue(thisRef: Settings<*>, property: KProperty<*>): V =
        thisRef.preferences.read(key.ifEmpty { property.name }, default)

    // apply writes to disk in the background, but a read straight after already sees the new
    // value.
    override fun setValue(thisRef: Settings<*>, property: KProperty<*>, value: V) =
        thisRef.preferences.edit().write(key.ifEmpty { property.name }, value).apply()
}
