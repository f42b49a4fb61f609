package util

import android.content.Context
import crash.feedback.LogFileWriter
import java.io.File

/** The feedback log's helpers: lines go to cacheDir/feedback_temp.log through [LogFileWriter]. */
object FeedbackLog {
    /** Appends [message] to the feedback log. */
    fun logMessage(context: Context, message: String, logEnabled: Boolean = true, useDebugLevel: Boolean = false) =
        LogFileWriter(context, logEnabled, useDebugLevel, message).logToFile()

    /** Creates the log file when it is absent. */
    fun prepareLogFile(context: Context) {
        // createNewFile leaves an existing file untouched and returns false, so calling this on
        // every start keeps the lines already written.
        File(context.applicationContext.cacheDir, "feedback_temp.log").createNewFile()
    }

    /** Copies the log into cacheDir/feedback, the folder the feedback mail zips, and returns the copy. */
    fun copyLogFile(context: Context, file: File): File? =
        file.copyTo(File(context.applicationContext.cacheDir, "feedback/" + file.name), true)

    fun debugTag() = "D"

    fun defaultTag() = "I"
}
