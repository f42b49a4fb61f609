/*
 * Appends one line, with an optional level tag, to the shared cacheDir/feedback_temp.log after
 * asking FeedbackLog to prepare that file.
 */
package crash.feedback

import android.content.Context
import util.FeedbackLog
import java.io.File
import java.io.FileOutputStream

class LogFileWriter(val context: Context, val logEnabled: Boolean, val useDebugLevel: Boolean, val message: String) {
    fun logToFile() {
        var fos: FileOutputStream? = null
        try {
            try {
                FeedbackLog.prepareLogFile(context)
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }

            val cachePath = context.applicationContext.cacheDir.absolutePath
            val logFile = File(cachePath + "/feedback_temp.log")

            // The file is opened in append mode and is never created here, so nothing is written
            // if preparation left no file.
            if (logFile.exists()) {
                fos = FileOutputStream(logFile, true)
                val levelTag =
                    if (this.logEnabled) {
                        if (this.useDebugLevel) {
                            FeedbackLog.debugTag()
                        } else {
                            FeedbackLog.defaultTag()
                        }
                    } else {
                        ""
                    }

                // With logging disabled, the tag is empty and the line starts with " : ".
                val line = "$levelTag : $message\n"
                fos.write(line.toByteArray(Charsets.UTF_8))
                fos.flush()
            }
        } catch (ignore: Throwable) {
            // Every failure is swallowed; finally closes the stream if it was opened.
            ignore.printStackTrace()
        } finally {
            fos?.close()
        }
    }
}
