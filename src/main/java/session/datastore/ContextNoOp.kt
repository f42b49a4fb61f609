package session.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/**
 * Default migrations provider; it ignores the context and supplies no migrations.
 */
object ContextNoOp : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(p1: Context): List<DataMigration<Preferences>> = emptyList()
}
