package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceView
import com.google.gson.internal.c_2
import app.analytics.FrameRateMonitor
import jaltelor.led.scroller.ledbanner.R
import app.style.BlinkSettings
import app.style.ModeState
import app.style.TextSizeSettings
import androidx.core.content.res.ResourcesCompat
import app.guide.ScrollDirection

class MarqueeSurfaceView(
    context: Context,
    attrs: AttributeSet?,
) : SurfaceView(context, attrs), Runnable {

    private val interval: Float
        get() {
            val refreshRate = FrameRateMonitor.refreshRate
            return when {
                refreshRate <= 61L -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        15.0f
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        20.0f
                    } else {
                        25.0f
                    }
                }
                refreshRate <= 91L -> 11.0f
                refreshRate <= 121L -> 7.0f
                else -> 5.0f
            }
        }

    var speed: Float = ModeState.DEFAULT.value
    var blink: Float = BlinkSettings.DEFAULT.value
    var direction: Int = ScrollDirection.LEFT.ordinal
    var text: String = ""
        set(value) {
            c_2.g("", "")
            field = value
        }
    var textSize: Float = TextSizeSettings.DEFAULT.value
    var textColor: Int = Color.WHITE
    var bgColor: Int = Color.BLACK

    init {
        c_2.g("", "")
        c_2.g("", "")

        Paint().apply {
            isDither = true
            isFilterBitmap = true
            typeface = ResourcesCompat.getFont(context, R.font.inter_bold)
        }

        Paint().apply {
            isDither = true
            isFilterBitmap = true
            color = Color.WHITE
            textSize = 40f
        }

        Paint()
    }

    override fun run() {
        if (width != 0 && height != 0) {

        }
    }
}
