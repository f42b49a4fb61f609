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

    fun createCirclesBitmap(context: Context, width: Int, label: String, height: Int): Bitmap {
        val tempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val tempCanvas = Canvas(tempBitmap)

        // Screen width in dp
        fun screenWidthDp(context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            val dp = (displayMetrics.widthPixels / displayMetrics.density + 0.5f).toInt()
            return dp
        }

        // Screen height in dp
        fun screenHeightDp(context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            val dp = (displayMetrics.heightPixels / displayMetrics.density + 0.5f).toInt()
            return dp
        }

        val shortSide = if (width > height) height else width
        val defaultScale = 17
        val widthDp = screenWidthDp(context)
        val heightDp = screenHeightDp(context)
        val screenMin = if (widthDp > heightDp) heightDp else widthDp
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
            width +
            g("", "") +
            height +
            g("",
            "") +
            widthDp +
            g("",
            "") +
            heightDp +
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
        val scale = shortSide.toFloat() / scaledScale
        val diameter = 16f * scale / defaultScale
        val radius = diameter / 2f
        val spacing = scale / defaultScale

        // Number of circles that fit vertically and horizontally
        val rows = ((height - spacing) / (2f * radius + spacing) + 1).toInt()
        val cols = ((width - spacing) / (2f * radius + spacing) + 1).toInt()

        val totalW = 2f * cols * radius + (cols - 1) * spacing
        val totalH = 2f * rows * radius + (rows - 1) * spacing
        val startX = (width - totalW) / 2f
        val startY = (height - totalH) / 2f

        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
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
