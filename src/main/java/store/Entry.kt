package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import prefs.Settings

/** The type of an [entry]'s value, as DataStore keys it. */
open class EntryType<T>(val keyOf: (String) -> Preferences.Key<T>)

object StringType : EntryType<String>(::stringPreferencesKey)

object IntType : EntryType<Int>(::intPreferencesKey)

object LongType : EntryType<Long>(::longPreferencesKey)

/** One value of a settings object's DataStore file: a Flow of its value (passed on when it changes), with [get] and [set]. */
class Entry<T>(private val store: DataStore<Preferences>, private val key: Preferences.Key<T>, default: T) :
    Flow<T> by store.data.map({ it[key] ?: default }).distinctUntilChanged() {
    // The current value, or default while the key is absent.
    suspend fun get(): T = first()

    suspend fun set(value: T) {
        // Suspends until the change is written. The edit applies atomically to the whole file.
        store.edit { it[key] = value }
    }

    suspend fun save(value: T) = set(value)
}

/** A DataStore-backed setting of a [Settings] object; an empty key stands for the property's own name. */
fun <T> entry(key: String, default: T, type: EntryType<T>) = ReadOnlyProperty<Settings<*>, Entry<T>> { settings, property ->
    Entry(settings.dataStore, type.keyOf(key.ifEmpty { property.name }), default)
}

/**
 * Unlike the typed objects above, this builds a new EntryType on each call.
 */
fun booleanEntry(key: String, default: Boolean) = entry(key, default, EntryType(::booleanPreferencesKey))

/**
 * Keyed by file. Two active DataStores on one file fail, so each file gets exactly one.
 */
private val stores = HashMap<File, DataStore<Preferences>>()

/** One DataStore per file in the process, as DataStore requires; the file is named after the settings object. */
private val Settings<*>.dataStore: DataStore<Preferences>
    get() = Settings.context.preferencesDataStoreFile(name).let { file ->
        synchronized(stores) { stores.getOrPut(file) { PreferenceDataStoreFactory.create { file } } }
    }
