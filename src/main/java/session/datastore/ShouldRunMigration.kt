package session.datastore

import androidx.datastore.preferences.core.Preferences

/**
 * A function to decide whether to run the migration or not.
 * It returns true if one of the [keysToMigrate] is not present
 * in the keys of [currentData].
 * If [keysToMigrate] is the [SessionKeys.emptyKeys] instance it always returns true.
 */
internal fun shouldRunMigration(currentData: Preferences, keysToMigrate: Set<String>): Boolean {
    val currentKeys = currentData.asMap().keys.map { it.name }

    // Only the emptyKeys instance forces a run. Any other empty set yields false, since
    // containsAll of nothing holds.
    return keysToMigrate === SessionKeys.emptyKeys || !currentKeys.containsAll(keysToMigrate)
}
