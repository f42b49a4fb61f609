package com.google.fb

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.InputStream

/** The feedback module's files: pictures the user adds go to cacheDir/feedback, the folder the feedback mail zips. */
object FeedbackProvider {
    object Files {
        /** Copies [input] to a new file in the feedback folder; null when there is nothing to copy. */
        fun saveToFile(context: Context, input: InputStream?, suffix: String): File? {
            if (input == null) return null
            val dir = File(context.applicationContext.cacheDir, "feedback")
            dir.mkdirs()
            // The name is the current time in milliseconds followed by suffix, so suffix carries
            // its own dot.
            val file = File(dir, "${System.currentTimeMillis()}$suffix")
            // input is read to its end but not closed here; the caller owns it.
            file.outputStream().use { input.copyTo(it) }
            return file
        }

        /** The file system path of [uri]: a file Uri's own path, or the media store's data column. */
        fun getFilePath(context: Context, uri: Uri): String? {
            // A file Uri already holds its path, so no query is needed.
            if (uri.scheme == "file") return uri.path
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                // Null when the row is missing or DATA holds no path.
                if (it.moveToFirst()) return it.getString(0)
            }
            return null
        }
    }
}
