package app.share.dialog

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.shadows.ShadowContentResolver

/**
 * The tests' MediaStore. Robolectric's own (FakeMediaProvider, a real table) refuses the app's rows and queries: their
 * column names are hidden strings (""). This one takes any image row as row 1 (the test registers its stream) and
 * answers the audio query with [paths], one hidden column standing for title, artist and path.
 */
class AnyColumnMediaStore(private val paths: List<String> = emptyList()) : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every insert gets id 1, so the returned row is always the .../1 URI that the tests register
     * a stream for.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 1)
    /**
     * Only the audio table answers; any other URI gets null, meaning no cursor.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? =
        if (uri != MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) null
        else MatrixCursor(arrayOf("")).apply { for (path in paths) addRow(arrayOf(path)) }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    /**
     * Registers under the MediaStore authority, in place of the provider the shadow resolver had
     * there.
     */
    fun install() = ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, this)
}
