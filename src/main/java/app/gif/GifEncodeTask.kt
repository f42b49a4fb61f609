package app.gif

import android.graphics.Bitmap
import android.util.Log
import cancellation.CancellationChecks
import com.bilibili.burstlinker.BurstLinker
import com.google.gson.internal.c_2.g
import encoding.EncodingException
import crash.feedback.AppContext
import md.c0_2
import utils.ListUtils

class GifEncodeTask(
    private val width: Int,
    private val height: Int,
    private val delayMs: Int,
    private val path: String,
    private val sequence: List<Bitmap>
  ) {

  suspend fun encodeBitmap(scope: c0_2) {
    val sourceBitmaps = sequence
    CancellationChecks.checkActive(scope.p())
    val linker = BurstLinker()
    try {
      CancellationChecks.checkActive(scope.p())
      linker.b(
        width, height,
        BurstLinker.e,
        path
      )
      CancellationChecks.checkActive(scope.p())
      linker.a(sourceBitmaps, delayMs)
    } catch (e: EncodingException) {
      val message = g(
        "B2lYaQZpAGkwSSpFOmMNZAZyF2UgYyRkFEJadCphIXNlZUZyOg==",
        "q3GQ0Cx9"
      ) + e.message
      val app = AppContext.application
      if (app != null) {
        if (AppContext.sendLogs) Log.i("FbLogger", message)
        ListUtils.writeLog(app, message, 12)
      }
    } finally {
      CancellationChecks.checkActive(scope.p())
      linker.c()
    }
    try {
      sourceBitmaps.forEach { if (!it.isRecycled) it.recycle() }
    } catch (e: Exception) {
      val message = g(
        "B2lYaQZpAGkwSSpFOmMNZAZyF3IrYzJjOmVzZRRyOg==",
        "VSfUnkce"
      ) + e.message
      val app = AppContext.application
      if (app != null) {
        if (AppContext.sendLogs) Log.i("FbLogger", message)
        ListUtils.writeLog(app, message, 12)
      }
    }
  }
}
