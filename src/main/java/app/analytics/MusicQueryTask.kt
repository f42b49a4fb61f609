/*
 * Builds a list of audio entries from the MediaStore by querying the internal volume and then the
 * external one, with the same projection and the caller's selection. Rows from both volumes are
 * appended to one list, which is then sorted with SongComparator and returned. Each stage runs in
 * its own try block, so a failure is logged through AppContext and the later stages still run on
 * whatever the list already holds.
 */
package app.analytics

import android.content.ContentResolver
import android.provider.MediaStore
import app.style.LabelInfo
import crash.feedback.AppContext
import java.util.Collections
import kotlinx.coroutines.CoroutineScope

class MusicQueryTask(
    private val resolver: ContentResolver,
    private val selection: String?
) : suspend (CoroutineScope) -> ArrayList<LabelInfo> {

    /**
     * Lets the task be passed where a suspending function of CoroutineScope is expected. The scope
     * is ignored and the blocking queries run on whatever dispatcher the caller uses.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run(): ArrayList<LabelInfo> {
        val list = arrayListOf<LabelInfo>()
        val uriInternal = MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        val uriExternal = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            com.google.gson.internal.c_2.g("", ""),
            com.google.gson.internal.c_2.g("", ""),
            com.google.gson.internal.c_2.g("", "")
        )
        // No selection arguments or sort order are passed, so selection must be a complete clause,
        // or null to take every row.
        try {
            val cursorInternal = resolver.query(
                uriInternal,
                projection,
                selection,
                null,
                null
            )
            // A null cursor is skipped silently, and use closes the cursor even if reading throws.
            cursorInternal?.use {
                // getColumnIndexOrThrow throws if a projected column is absent. The catch below
                // turns that into a log entry, and this volume then adds no rows.
                val titleIndex = it.getColumnIndexOrThrow(com.google.gson.internal.c_2.g("", ""))
                val artistIndex = it.getColumnIndexOrThrow(com.google.gson.internal.c_2.g("", ""))
                val dataIndex = it.getColumnIndexOrThrow(com.google.gson.internal.c_2.g("", ""))
                // If getString fails partway through, the rows added before the failure stay in
                // the list.
                while (it.moveToNext()) {
                    val title = it.getString(titleIndex)
                    val artist = it.getString(artistIndex)
                    val path = it.getString(dataIndex)
                    list.add(LabelInfo(title, artist, path))
                }
            }
        }
        catch (e: Exception) {
            val error = com.google.gson.internal.c_2.g("", "") + e.message
            AppContext.doLogs(error)
        }

        // This runs even when the internal query failed, so an error there costs only the internal
        // rows.
        try {
            val cursorExternal = resolver.query(
                uriExternal,
                projection,
                selection,
                null,
                null
            )
            cursorExternal?.use {
                val titleIndex = it.getColumnIndexOrThrow(com.google.gson.internal.c_2.g("", ""))
                val artistIndex = it.getColumnIndexOrThrow(com.google.gson.internal.c_2.g("", ""))
                val dataIndex = it.getColumnIndexOrThrow(com.google.gson.internal.c_2.g("", ""))
                while (it.moveToNext()) {
                    val title = it.getString(titleIndex)
                    val artist = it.getString(artistIndex)
                    val path = it.getString(dataIndex)
                    val labelInfo = LabelInfo(title, artist, path)
                    list.add(labelInfo)
                }
            }
        }
        catch (e: Exception) {
            val error = com.google.gson.internal.c_2.g("", "") + e.message
            AppContext.doLogs(error)
        }

        try {
            // Collects entries with distinct subtitles; the resulting list is not used
            val seen = HashSet<String>()
            val uniqueList = ArrayList<LabelInfo>()
            for (labelInfo in list) {
                if (seen.add(labelInfo.subtitle)) {
                    uniqueList.add(labelInfo)
                }
            }
        }
        catch (e: Exception) {
            val error = com.google.gson.internal.c_2.g("", "") + e.message
            AppContext.doLogs(error)
        }

        // Collections.sort is stable, so entries with equal subtitles keep their order, with
        // internal rows before external ones. For example, internal A with subtitle "x" and
        // external B with "x" stay in the order A, B.
        try {
            if (list.size > 1) {
                val comparator = SongComparator()
                if (list.size > 1) {
                    Collections.sort(list, comparator)
                }
            }
        }
        catch (e: Exception) {
            val error = com.google.gson.internal.c_2.g("", "") + e.message
            AppContext.doLogs(error)
        }
        // The list is empty when both queries fail or match nothing.
        return list
    }
}
