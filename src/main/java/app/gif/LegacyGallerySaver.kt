package app.gif

import app.analytics.InstrumentationUtil
import android.app.Activity
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import crash.feedback.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import strings.StringDecoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

class LegacyGallerySaver(private val scope: CoroutineScope, private val activity: Activity, private val file: File) {
    suspend fun save(): Uri? {
        scope.ensureActive()
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        scope.ensureActive()
        if (!dir.exists()) {
            dir.mkdirs()
        }

        scope.ensureActive()
        val galleryFile = File(dir, System.currentTimeMillis().toString() + StringDecoder.decode("", ""))
        var out: OutputStream? = null
        var fis: FileInputStream? = null
        var uri: Uri? = null
        try {
            scope.ensureActive()
            out = FileOutputStream(galleryFile)
            fis = FileInputStream(file)
            val buffer = ByteArray(1024)
            var count = fis.read(buffer)

            scope.ensureActive()
            while (count > 0) {
                out.write(buffer, 0, count)
                count = fis.read(buffer)
            }
            uri = FileProvider.getUriForFile(activity, StringDecoder.decode("", ""), galleryFile)

            GalleryScanner.scanMediaFile(activity, galleryFile)
        } catch (e: Exception) {
            AppContext.logError(StringDecoder.decode("", "") + e.message)
            InstrumentationUtil.logActivityEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
            e.printStackTrace()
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
