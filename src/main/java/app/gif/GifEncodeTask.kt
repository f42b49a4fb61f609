package app.gif

import android.graphics.Bitmap
import android.util.Log
import com.bilibili.burstlinker.BurstLinker
import com.bilibili.burstlinker.GifEncodeException
import com.google.gson.internal.c_2.g
import crash.feedback.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import util.FeedbackLog

class GifEncodeTask(
    private val width: Int,
    private val height: Int,
    private val delayMs: Int,
    private val path: String,
    private val frames: List<Bitmap>
) {

    suspend fun encodeBitmap(scope: CoroutineScope) {
        scope.ensureActive()
        val linker = BurstLinker()
        var failure: GifEncodeException? = null
        try {
            scope.ensureActive()
            linker.init(
                width, height,
                path,
                BurstLinker.CPU_COUNT
            )
            scope.ensureActive()
            linker.connect(frames, BurstLinker.OCTREE_QUANTIZER, BurstLinker.NO_DITHER, 0, 0, delayMs)
        } catch (e: GifEncodeException) {
            val message = g(
                "B2lYaQZpAGkwSSpFOmMNZAZyF2UgYyRkFEJadCphIXNlZUZyOg==",
                "q3GQ0Cx9"
            ) + e.message
            val app = AppContext.application
            if (app != null) {
                if (AppContext.sendLogs) Log.i("FbLogger", message)
                FeedbackLog.logMessage(app, message)
            }
            failure = e
        } finally {
            linker.release()
        }
        try {
            frames.forEach { if (!it.isRecycled) it.recycle() }
        } catch (e: Exception) {
            val message = g(
                "B2lYaQZpAGkwSSpFOmMNZAZyF3IrYzJjOmVzZRRyOg==",
                "VSfUnkce"
            ) + e.message
            val app = AppContext.application
            if (app != null) {
                if (AppContext.sendLogs) Log.i("FbLogger", message)
                FeedbackLog.logMessage(app, message)
            }
        }
        scope.ensureActive()
        // a GIF the encoder could not finish is no GIF: the caller gets the failure
        failure?.let { throw it }
    }
}
