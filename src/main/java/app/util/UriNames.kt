package app.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** The display name of the file behind [uri] (a FileProvider or MediaStore Uri), or null when it has none. */
fun Context.fileNameOfUri(uri: Uri): String? = try {
    // A null cursor, an empty result or any exception all give null.
    contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    }
} catch (e: Exception) {
    null
}
