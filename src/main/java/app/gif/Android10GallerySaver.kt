package app.gif

import app.analytics.InstrumentationUtil
import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import crash.feedback.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import strings.StringDecoder
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream

/**
 * 10以上新相册
 */
class Android10GallerySaver(private val scope: CoroutineScope, private val activity: Activity, private val file: File) {
    suspend fun save(): Uri? {
        scope.ensureActive()
        val values = ContentValues()
        values.put(StringDecoder.decode("", ""), System.currentTimeMillis().toString() + StringDecoder.decode("", ""))
        values.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        values.put(StringDecoder.decode("", ""), Environment.DIRECTORY_PICTURES)

        scope.ensureActive()
        val resolver = activity.contentResolver
        if (resolver == null) {
            AppContext.logError(StringDecoder.decode("", ""))
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            return null
        }
        var uri: Uri? = null
        try {
            scope.ensureActive()
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (insertError: Exception) {
            try {
                val valuesWithoutPath = ContentValues()
                valuesWithoutPath.put(StringDecoder.decode("", ""), System.currentTimeMillis().toString() + StringDecoder.decode("", ""))
                valuesWithoutPath.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                scope.ensureActive()
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valuesWithoutPath)
            } catch (e: Exception) {
                AppContext.logError(StringDecoder.decode("", "") + e.message)
                InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                uri = null
            }
        }
        if (uri == null) {
            AppContext.logError(StringDecoder.decode("", ""))
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), StringDecoder
                .decode("ImFPZRNhHmwQchdGFXIXblJyKWkVMQEgD3IfOmNjHm4lZVd0BmUBbxl2C3JUaThzU3IyIBhzEW4fbGw=", "EZQ9TrFt")
            )
            return null
        }

        scope.ensureActive()
        var out: OutputStream? = null
        var fis: FileInputStream? = null
        try {
            scope.ensureActive()
            out = activity.contentResolver.openOutputStream(uri)
            if (out != null) {
                fis = FileInputStream(file)
                val buffer = ByteArray(1024)
                var count = fis.read(buffer)

                scope.ensureActive()
                while (count > 0) {
                    out.write(buffer, 0, count)
                    count = fis.read(buffer)
                }
            }
            InstrumentationUtil.logFirstTimeEvent(activity, StringDecoder.decode("", ""), null)
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), null)
        } catch (e: Exception) {
            AppContext.logError(StringDecoder.decode("", "") + e.message)
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
            e.printStackTrace()
            resolver.delete(uri, null, null)
            return null
        } finally {
            try {
                out?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                fis?.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return uri
    }
}
