package app.ui.callbacks

import app.data.prefs.SyncSettings
import com.google.gson.internal.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the current value of [SyncSettings.syncInterval],
 * increments it by one, and writes the new value back.
 */
class PlayInitCoroutine : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val syncInterval = SyncSettings.syncInterval
        syncInterval.set(c_2.currentValue(SyncSettings.syncInterval) + 1)
    }
}
