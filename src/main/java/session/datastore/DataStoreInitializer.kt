package session.datastore

import android.content.Context
import java.io.File
import storage.preferencesFile

class DataStoreInitializer(val context: Context, val holder: SessionSettingsHolder) : Function0<File> {
    override fun invoke(): File {
        // Resolves the store's backing file under this context from the holder's file name.
        return context.preferencesFile(holder.fileName)
    }
}
