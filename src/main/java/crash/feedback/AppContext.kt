/*
 * Collects app-wide feedback settings and sends a feedback email with log attachments. The logging
 * methods write through FeedbackLog, but only while an application is set. sendFeedback gathers
 * the caller's attachment URIs first. On the IO dispatcher it then adds either a zip of the cache
 * "feedback" folder or a copy of the temporary log. It may append device details to the message
 * and launches an ACTION_SEND_MULTIPLE intent, trying Gmail, then the stock email app, then any
 * handler. feedbackEmail must be non-empty before sendFeedback is called.
 */
package crash.feedback

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import app.context.AppContextProvider
import androidx.core.content.FileProvider
import jaltelor.led.scroller.ledbanner.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity
import util.FeedbackLog
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AppContext {
    var feedbackEmail: String = ""
    /**
     * Reads and writes of this property and of sendLogs go through the matching AppContextProvider
     * properties by Kotlin property-reference delegation.
     */
    var application: Application? by AppContextProvider::application
    var debugMode: Boolean = false
    var extraAppInfo: String = ""
    var sendLogs: Boolean by AppContextProvider::sendLogs

    /** Writes a line to the feedback log (and to logcat when [sendLogs] is on). */
    fun logFulCustom(message: String) {
        // With no application set, nothing is logged, not even to logcat.
        application?.let {
            if (sendLogs) Log.i("FbLogger", message)
            FeedbackLog.logMessage(it, message)
        }
    }

    /** [logFulCustom] under the names the music and gallery code call it by. */
    fun doLogs(message: String) = logFulCustom(message)

    /**
     * Uses the same path as ordinary messages, with no separate error level.
     */
    fun logError(message: String) = logFulCustom(message)

    /**
     * Attachment URIs keep their order: the caller's list comes first, then whatever log URIs the
     * chosen branch adds. An empty feedbackEmail throws only after the file work has run.
     */
    suspend fun sendFeedback(
        context: FeedbackActivity,
        message: String,
        errorMessage: String?,
        attachmentList: ArrayList<Uri>?,
        title: String? = null,
        prepareAttachmentFile: Boolean = true,
        sendLogFile: Boolean
    ) {
        val uriList = ArrayList<Uri>()

        if (null != attachmentList) {
            uriList.addAll(attachmentList)
        }

        // Prepares the log, copies cacheDir/feedback_temp.log if it exists, and wraps the copy in
        // a content URI. Every failure is printed and yields a shorter or empty list rather than
        // an exception.
        fun prepareFile(): ArrayList<Uri> {
            val uriList = ArrayList<Uri>()

            try {
                // A failed preparation is ignored so that a temp log left from earlier can still
                // be attached.
                FeedbackLog.prepareLogFile(context)
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }

            try {
                val folderPath = context.applicationContext.cacheDir.absolutePath
                val file = File("$folderPath/feedback_temp.log")

                if (file.exists()) {
                    val fileCopy: File? = FeedbackLog.copyLogFile(context, file)
                    if (null != fileCopy) {
                        val feedbackAttachment: Uri? = try {
                            // FileProvider throws when no provider with this authority covers the
                            // file's path; that case yields null and no attachment.
                            FileProvider.getUriForFile(
                                context,
                                context.applicationContext.packageName + ".fb.provider",
                                fileCopy
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            null
                        }

                        if (null != feedbackAttachment) {
                            uriList.add(feedbackAttachment)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            return uriList
        }

        if (sendLogFile) {
            withContext(Dispatchers.IO) {
                withContext(Dispatchers.IO) {
                    prepareFile()
                }

                val cachePath = context.applicationContext.cacheDir.absolutePath

                // If mkdirs fails, listFiles below returns null and the empty-source exception
                // path is taken.
                var folderFile = File("$cachePath/feedback")
                if (!folderFile.exists()) {
                    try {
                        folderFile.mkdirs()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                val sourceDir = folderFile.absolutePath
                folderFile = File(sourceDir)

                // FileOutputStream without append truncates, so each call rebuilds feedback.zip
                // from scratch.
                val zipDir = cachePath + "/feedback.zip"
                var zipFile = File(zipDir)
                zipFile = File(zipFile.absolutePath)

                val bufSize = 1024

                try {
                    ZipOutputStream(
                        BufferedOutputStream(
                            FileOutputStream(
                                zipFile
                            )
                        )
                    ).use { out ->
                        val files = folderFile.listFiles()
                        // An empty or unlistable folder throws here, and the catch below swallows
                        // it. No zip URI is added, but the email is still sent.
                        if (null != files && files.size > 0) {
                            for (file in files) {
                                // Files of 0 or 1 byte are skipped.
                                if (file.length() > 1) {
                                    FileInputStream(file).use { fileInputStream ->
                                        BufferedInputStream(fileInputStream).use { origin ->
                                            val entry = ZipEntry(file.name)
                                            out.putNextEntry(entry)
                                            var count: Int
                                            val data = ByteArray(bufSize)
                                            // read returns -1 at end of stream. A 2500-byte file
                                            // is written as chunks of 1024, 1024 and 452 bytes.
                                            count = origin.read(data)
                                            while (count >= 0) {
                                                out.write(data, 0, count)
                                                count = origin.read(data)
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            throw Exception("sourceDir is empty")
                        }

                        var feedbackAttachment: Uri? = null
                        if (zipFile.exists()) {
                            feedbackAttachment = try {
                                FileProvider.getUriForFile(
                                    context,
                                    context.applicationContext.packageName + ".fb.provider",
                                    zipFile
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                null
                            }
                        }

                        if (null != feedbackAttachment) {
                            uriList.add(feedbackAttachment)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Without the zip, only the URI of the temp-log copy is appended.
            val logUris = withContext(Dispatchers.IO) {
                prepareFile()
            }
            uriList.addAll(logUris)
        }

        var message = message
        var title = title

        if (this.feedbackEmail.isNullOrEmpty()) {
            throw RuntimeException("Please set your feedback email in application.")
        } else if (!prepareAttachmentFile) {
            var version = ""

            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // If the package lookup fails, version stays empty and the text reads "App "
                // followed directly by extraAppInfo.
                version = "v" + packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            // Builds text shaped like "message, blank line, device-info label(App
            // v<versionName><extra>, Model <model>, OS v<release>, Screen 1080x2340, 440Dpi,
            // en_US, GMT+01:00, <error>)".
            val extraInfo = StringBuffer()
            extraInfo.append(message)
            extraInfo.append("\n\n")
            extraInfo.append(context.getString(R.string.feedback_device_info))
            extraInfo.append("(App ${version}${extraAppInfo}")
            extraInfo.append(", Model ${android.os.Build.MODEL}")
            extraInfo.append(", OS v${Build.VERSION.RELEASE}")
            extraInfo.append(
                ", Screen ${context.resources.displayMetrics.widthPixels}x${context.resources.displayMetrics.heightPixels}"
            )
            extraInfo.append(", ${context.resources.displayMetrics.densityDpi}Dpi")
            // API 24 and later uses the first entry of the locale list, older APIs the single
            // locale field. The language is lowercased and "_COUNTRY" is added only when a country
            // is set, so the result is "en_US" or just "de".
            extraInfo.append(
                ", ${(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    context.resources.configuration.locales[0]
                else
                    context.resources.configuration.locale)
                    .let { locale ->
                        "${locale.language.lowercase(Locale.getDefault())}${if (locale.country.isNotEmpty()) "_${locale.country}" else ""}"
                    }
                }"
            )
            // Uses the zone's short standard-time name, ignoring daylight time.
            extraInfo.append(", ${TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)}")
            if (errorMessage != null) {
                extraInfo.append(", ").append(errorMessage)
            }
            extraInfo.append(")")
            message = extraInfo.toString()
        }

        // On Android, System.out output reaches logcat.
        println(message)

        // The default subject fills the feedback_subject format with the app name as its only
        // argument.
        if (title == null) {
            title = String.format(
                context.getString(R.string.feedback_subject),
                context.getString(R.string.app_name)
            )
        }

        try {
            // The stream extra and the URI grant flags are added only when at least one attachment
            // exists.
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.type = "application/octet-stream"
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(this.feedbackEmail))
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, message)
            if (uriList.size > 0) {
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val gmailAppPackage = "com.google.android.gm"

            // getLaunchIntentForPackage returns null for a package that is not installed or not
            // launchable, and any thrown error also becomes null. If Gmail is found the intent
            // targets it; otherwise "com.android.email" is tried; if neither is found no package
            // is set and the system resolves a handler.
            try {
                context.packageManager.getLaunchIntentForPackage(gmailAppPackage)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            } catch (e: java.lang.Error) {
                e.printStackTrace()
                null
            }?.also {
                intent.setPackage(gmailAppPackage)
            } ?: try {
                context.packageManager.getLaunchIntentForPackage("com.android.email")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            } catch (e: java.lang.Error) {
                e.printStackTrace()
                null
            }?.also {
                intent.setPackage("com.android.email")
            }

            // ActivityNotFoundException, for example when the chosen package cannot handle the
            // send, leads to a retry with a bare intent.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()

            try {
                // The retry carries no attachments, flags or target package. If it also fails, the
                // error is only printed and sendFeedback returns normally.
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                intent.type = "application/octet-stream"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(this.feedbackEmail))
                intent.putExtra(Intent.EXTRA_SUBJECT, title)
                intent.putExtra(Intent.EXTRA_TEXT, message)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }
}
