package jaltelor.led.scroller.ledbanner.view

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Shader
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.activity.AppUtils

import app.analytics.AppInfo
import app.analytics.FrameRateMonitor
import app.context.AppContextProvider
import app.gif.CircleMaskRenderer
import app.gif.GifParams
import app.guide.ScrollDirection
import app.style.BlinkSettings
import app.style.ColorPresets
import app.style.FontType
import app.style.ModeState
import app.style.TextSizeSettings
import app.style.TextLayoutUtil
import util.FeedbackLog

import com.google.gson.internal.c_2

class MarqueeSurfaceView2(
    context: Context,
    attrs: AttributeSet?
) : SurfaceView(context, attrs), Runnable {

    // ====== Thread & timing ======
    private var renderThread: Thread? = null
    private var pendingDelay = 0L
    @Volatile
    private var running = false
    private var lastBlinkTime = 0L

    // ====== Text metrics ======
    private var textWidth = 0f
    private var textX = 0f
    private var textY = 0f

    // ====== Bitmap ======
    private var cachedBitmap: Bitmap? = null

    // ====== Surface state ======
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    // ====== Marquee params ======
    private var direction = ScrollDirection.NONE.ordinal
    var blink = BlinkSettings.DEFAULT.value
    private var blinkVisible = true
    private var scrollSpeed = ModeState.DEFAULT.value
    var textSize = TextSizeSettings.MEDIUM.value
    private var fitTextSize = -1f

    var text = ""
    private var textColors: List<Int> = ColorPresets.colorGroups[15].colors

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val backgroundPaint = Paint()
    private val ledPaint = Paint().apply { isAntiAlias = true }
    private val textPath = Path()

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
                surfaceWidth = w
                surfaceHeight = h
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                startThread(c_2.g("", ""))
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                val caller = c_2.g("", "")
                log(c_2.g("", "") + caller + c_2.g("", ""))
                running = false
                try {
                    renderThread?.interrupt()
                    renderThread?.join()
                    renderThread = null
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (isSurfaceValid(caller + c_2.g("", ""))) {
                    this@MarqueeSurfaceView2.holder.surface.release()
                }
            }
        })
    }

    // ====== Measurement & layout helpers ======
    private var fromPage = ""
    private val screenWidth = context.resources.displayMetrics.widthPixels
    private val screenHeight = context.resources.displayMetrics.heightPixels
    private val isNewMain: Boolean

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AppUtils.pageAttrs)
        fromPage = typedArray.getString(0).orEmpty()
        isNewMain = typedArray.getBoolean(1, false)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fromPage == c_2.g("", "")) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        var size = MeasureSpec.getSize(widthMeasureSpec)
        val cap = fromPage == c_2.g("", "")
        if (cap) {
            if (size > screenWidth) size = screenWidth
            if (size > screenHeight) size = screenHeight
        }

        val standardH = size * screenWidth / screenHeight
        var height = when {
            size.toFloat() / standardH > 0.8f ->
                if (isNewMain && screenWidth > screenHeight) (size * 0.24f).toInt() else (size * 0.48f).toInt()
            fromPage == c_2.g("", "") && size < standardH -> (size * 0.48f).toInt()
            else -> standardH
        }

        layoutParams.width = size
        layoutParams.height = height

        setMeasuredDimension(size, height)

        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    // ====== Thread control ======
    override fun run() {
        while (running) {
            synchronized(holder) {
                val startTime = System.currentTimeMillis()
                // Frame interval in ms; shorter on faster displays
                val deltaTime = when {
                    pendingDelay > 0L -> pendingDelay.also { pendingDelay = 0L }.toFloat()
                    FrameRateMonitor.refreshRate <= 61 -> when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> 15f
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> 20f
                        else -> 25f
                    }
                    FrameRateMonitor.refreshRate <= 91 -> 11f
                    FrameRateMonitor.refreshRate <= 121 -> 7f
                    else -> 5f
                }
                drawFrame(deltaTime)

                val elapsed = System.currentTimeMillis() - startTime
                val sleepTime = (deltaTime - elapsed).toLong()

                try {
                    when {
                        sleepTime > 0 -> Thread.sleep(sleepTime)
                        else -> {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                pendingDelay = elapsed
                            }
                            Thread.sleep(1)
                        }
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun drawFrame(deltatime: Float) {
        try {
            if (isReady(
                    c_2.g("", "")
                )
            ) {
                val canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isHardwareAccelerated) {
                    holder?.lockHardwareCanvas()
                } else {
                    holder?.lockCanvas()
                }

                canvas?.let {
                    try {
                        it.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)
                        updateTextMetrics()
                        drawText(it)
                        prepareBitmap(surfaceWidth, surfaceHeight)

                        val bitmap = cachedBitmap
                        if (bitmap != null && !bitmap.isRecycled) synchronized(bitmap) {
                            it.drawBitmap(bitmap, 0f, 0f, ledPaint)
                        }
                        advanceScroll(deltatime)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    } finally {
                        if (isSurfaceValid(c_2.g("", ""))) {
                            holder?.unlockCanvasAndPost(it)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun isReady(caller: String): Boolean {
        val ok = running && height > 0 && width > 0 && isSurfaceValid(caller)
        if (!ok) log(
            c_2.g("", "") + caller +
                c_2.g("", "") + "$running" +
                c_2.g("", "") + "$width" +
                c_2.g("", "") + "$height"
        )
        return ok
    }

    fun startThread(caller: String) {
        log(c_2.g("", "") + caller + c_2.g("", ""))
        if (running) return

        textX = 0f
        textY = 0f
        running = true
        try {
            renderThread = Thread(this).also { it.start() }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    fun stopThread(caller: String) {
        log(c_2.g("", "") + caller + c_2.g("", ""))
        running = false
        try {
            renderThread?.interrupt()
            renderThread?.join()
            renderThread = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun isSurfaceValid(caller: String): Boolean {
        val surfaceValid = holder?.run {
            surface != null && surface.isValid && surfaceFrame != null && !surfaceFrame.isEmpty
        } ?: false
        if (!surfaceValid) log(
            c_2.g("", "") + caller +
                (if (holder == null) c_2.g("", "") else "") +
                (if (holder?.surface == null) c_2.g("", "") else "") +
                (if (holder?.surface == null || !holder!!.surface.isValid) c_2.g("", "") else "") +
                (if (holder?.surfaceFrame == null) c_2.g("", "") else "") +
                (if (holder?.surfaceFrame == null || holder!!.surfaceFrame.isEmpty) c_2.g("", "") else "")
        )
        return surfaceValid
    }

    private fun log(message: String) {
        val application: Application? = AppContextProvider.application
        if (application != null) {
            if (AppContextProvider.sendLogs) {
                Log.i("FbLogger", message)
            }
            FeedbackLog.logMessage(application, message)
        }
    }

    // ====== Scrolling & drawing ======
    fun updateTextMetrics() {
        val h = height
        if (fitTextSize == -1f) {
            fitTextSize = TextLayoutUtil.fitTextSize(textSize, h, text, textPaint)
        }
        textPaint.textSize = fitTextSize
        textY = (h - textPaint.descent() - textPaint.ascent()) / 2f
        textWidth = textPaint.measureText(text)
    }

    fun advanceScroll(deltatime: Float) {
        if (direction != ScrollDirection.NONE.ordinal) {
            val speed = width * scrollSpeed * deltatime / 1000f

            if (direction == ScrollDirection.LEFT.ordinal) {
                textX = if (width >= textX) textX + speed else -textWidth
            } else if (direction == ScrollDirection.RIGHT.ordinal) {
                textX = if (textX >= -textWidth) textX - speed else width.toFloat()
            }
        }
    }

    fun drawText(canvas: Canvas) {
        val shownText = if (blink == BlinkSettings.DEFAULT.value) {
            text
        } else {
            val now = SystemClock.elapsedRealtime()
            if ((now - lastBlinkTime).toFloat() >= blink * 1000) {
                blinkVisible = if (lastBlinkTime == 0L) true else !blinkVisible
                lastBlinkTime = now
            }
            if (blinkVisible) text else ""
        }
        if (shownText.isNotEmpty()) {
            if (textColors.size >= 2) {
                textPaint.color = textColors[0]
                val fontHeight = textPaint.fontMetrics.run { bottom - top }
                val positions = FloatArray(textColors.size) { it / (textColors.size - 1).toFloat() }
                textPaint.shader = LinearGradient(
                    0f, textY - fontHeight / 2, 0f, textY,
                    textColors.toIntArray(), null, Shader.TileMode.CLAMP
                )
            } else {
                textPaint.color = textColors[0]
                textPaint.shader = null
            }
            // Secure-settings flag, read once and cached; when set the text is also drawn as a path
            val cached = AppInfo.cachedSecureSetting
            val drawAsPath = if (cached != null) {
                cached
            } else {
                val value = try {
                    Settings.Secure.getInt(
                        context.contentResolver,
                        c_2.g("", ""),
                        0
                    ) == 1
                } catch (e: Exception) {
                    false
                }
                AppInfo.cachedSecureSetting = value
                value
            }
            if (drawAsPath) {
                textPaint.getTextPath(shownText, 0, shownText.length, textX, textY, textPath)
                canvas.drawText(shownText, textX, textY, textPaint)
                canvas.drawPath(textPath, textPaint)
            } else {
                canvas.drawText(shownText, textX, textY, textPaint)
            }
        }
    }

    fun getGifGenData() = GifParams(
        canvasWidth = width,
        canvasHeight = height,
        paint = textPaint,
        pBack = backgroundPaint,
        textY = textY,
        mLedPaint = ledPaint,
        direction = direction,
        scrollSpeed = scrollSpeed,
        blink = blink,
        text = text,
        textWidth = textWidth,
        colorList = textColors
    )

    // ====== Bitmap caching ======
    fun prepareBitmap(width: Int, height: Int) {
        if (cachedBitmap != null && !cachedBitmap!!.isRecycled && cachedBitmap!!.width == width && cachedBitmap!!.height == height) {
            return
        }
        cachedBitmap?.run {
            synchronized(this) {
                recycle()
                cachedBitmap = null
            }
        }
        CircleMaskRenderer.circlePath

        cachedBitmap = CircleMaskRenderer.createCirclesBitmap(
            context,
            width,
            c_2.g("", ""),
            height
        )
    }

    // ====== Setters & getters ======
    fun setMarqueeContent(text: CharSequence) {
        this.text = text.toString()
        fitTextSize = -1f
    }

    fun setDirection(type: Int) {
        direction = when (type) {
            0 -> {
                textY = 0f
                textX = 0f
                lastBlinkTime = 0L
                ScrollDirection.NONE.ordinal
            }
            11 -> ScrollDirection.RIGHT.ordinal
            12 -> ScrollDirection.LEFT.ordinal
            else -> ScrollDirection.NONE.ordinal
        }
    }

    fun setBlinkSpeedFactor(speed: Float) {
        blink = speed
    }

    fun setScrollSpeedFactor(speed: Float) {
        scrollSpeed = speed
    }

    fun setTextSizeFactor(factor: Float) {
        textSize = factor
        fitTextSize = -1f
    }

    fun setTextColor(colors: List<Int>) {
        textColors = colors
    }

    fun setTextFont(font: FontType) {
        textPaint.typeface = font.typeface(context)
    }

    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
    }

    fun setLedDotTint(color: Int) {
        ledPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}
