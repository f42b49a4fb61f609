package app.gif

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.Log
import com.google.gson.internal.c_2.g
import app.context.AppContextProvider
import util.FeedbackLog

object CircleMaskRenderer {
  val circlePath = Path()
  private val bounds = RectF()
  private val fillPaint = Paint().apply {
    color = Color.BLACK
    isAntiAlias = true
  }

  fun createCirclesBitmap(ctx: Context, x: Int, label: String, y: Int): Bitmap {
    val context = ctx
    val tempBitmap = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888)
    val tempCanvas = Canvas(tempBitmap)

    // Screen width in dp
    fun getDisplayWDpi(context: Context): Int {
      val displayMetrics = context.resources.displayMetrics
      val dpi = (displayMetrics.widthPixels / displayMetrics.density + 0.5f).toInt()
      return dpi
    }

    // Screen height in dp
    fun getDisplayHDpi(context: Context): Int {
      val displayMetrics = context.resources.displayMetrics
      val dpi = (displayMetrics.heightPixels / displayMetrics.density + 0.5f).toInt()
      return dpi
    }

    val scaleLevel = if (x > y) y else x
    val defaultScale = 17
    val w = getDisplayWDpi(context)
    val h = getDisplayHDpi(context)
    val screenMin = if (w > h) h else w
    val activityManager = context.getSystemService(g("", "")) as ActivityManager?
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager?.getMemoryInfo(memoryInfo)
    val density = context.resources.displayMetrics.density
    val minSize = if (screenMin <= 400) screenMin else 400
    val scaledScale =
      160 * density / 480f * (minSize / 375f) * 50

  val logMessage =
  g(
"",
"") +
                label +
                g("",
                "") +
                (memoryInfo.totalMem / (1024 * 1024)) +
                g("",
                "") +
                (memoryInfo.availMem / (1024 * 1024)) +
                g("",
                "") +
                x +
                g("", "") +
                y +
                g("",
                "") +
                w +
                g("",
                "") +
                h +
                g("",
                "") +
                screenMin +
                g("",
                "") +
                density +
                g("",
                "") +
                scaledScale
  val app = AppContextProvider.application
  if (app != null) {
    if (AppContextProvider.sendLogs) Log.i("FbLogger", logMessage)
    FeedbackLog.logMessage(app, logMessage)
  }
  val scale = scaleLevel.toFloat() / scaledScale
  val diameter = 16f * scale / defaultScale
  val radius = diameter / 2f
  val spacing = scale / defaultScale

  // Number of circles that fit vertically and horizontally
  val rows = ((y - spacing) / (2f * radius + spacing) + 1).toInt()
  val cols = ((x - spacing) / (2f * radius + spacing) + 1).toInt()

  val totalW = 2f * cols * radius + (cols - 1) * spacing
  val totalH = 2f * rows * radius + (rows - 1) * spacing
  val startX = (x - totalW) / 2f
  val startY = (y - totalH) / 2f

  bounds.set(0f, 0f, x.toFloat(), y.toFloat())
  circlePath.reset()

  val step = 2f * radius + spacing
    for (row in 0 until rows) {
    for (col in 0 until cols) {
      val cx = startX + col * step + radius
      val cy = startY + row * step + radius
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW)
    }
  }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      tempCanvas.clipOutPath(circlePath)
    } else {
      tempCanvas.clipPath(circlePath, Region.Op.DIFFERENCE)
    }
    tempCanvas.drawRect(bounds, fillPaint)
    return tempBitmap
  }
}
