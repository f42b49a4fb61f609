package session.datastore

/**
 * Sentinel set, compared by identity in [shouldRunMigration] to always run the migration.
 */
object SessionKeys {
    /**
     * A fresh instance, so its identity differs from every other empty set, emptySet() included.
     */
    val emptyKeys: Set<String> = LinkedHashSet()
}
