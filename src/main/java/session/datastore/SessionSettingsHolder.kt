package session.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.core.handlers.NoOpCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A helper class to create an instance of [DataStore].
 *
 * The [DataStore] instance will be created the first time the accessor [getValue] function is called.
 *
 * This class is designed to be a delegate so it can be used as follows:
 *
 * ```
 * class MyApp : Application() {
 *     private val settingsHolder = SessionSettingsHolder(scope = externalScope)
 *     val dataStore by settingsHolder
 * }
 *
 * val myApp = applicationContext as MyApp
 * val dataStore = myApp.dataStore
 * ```
 *
 * Constructs a new instance of [SessionSettingsHolder].
 *
 * @param migrationsProvider A function to get the migrations for the store files.
 * The function has the context passed as an argument.
 * @param scope The [CoroutineScope] in which IO operations and transaction are executed.
 */
class SessionSettingsHolder(
    private val migrationsProvider: (Context) -> List<DataMigration<Preferences>> = ContextNoOp,
    private val scope: CoroutineScope
):
    ReadOnlyProperty<Context, DataStore<Preferences>> {
    private val lock = Any()

    /**
     * Volatile so the unlocked first read sees a store published by another thread under the lock.
     */
    @Volatile
    private var cachedDataStore: DataStore<Preferences>? = null

    internal val fileName = "firebase_session_settings"

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> =
        cachedDataStore ?: synchronized(lock) {
            // Checked again under the lock because another thread may have created the store while
            // this one waited, so only one store is ever built.
            if (cachedDataStore == null) {
                // The application context keeps the cached store from holding the Context it was
                // first read through.
                val context = thisRef.applicationContext

                // NoOpCorruptionHandler lets corruption errors reach callers instead of resetting
                // the data.
                cachedDataStore = PreferenceDataStore(SingleProcessDataStore(
                    { DataStoreInitializer(context, this)() },
                    listOf(DataMigrationInitializer.getInitializer(migrationsProvider(context))),
                    NoOpCorruptionHandler(),
                    scope
                ))
            }

            // Not null here, because either this thread or an earlier lock holder assigned it.
            cachedDataStore!!
        }
}
