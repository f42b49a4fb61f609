package app.marquee

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.style.BlinkSettings
import app.style.ColorGroup
import app.style.ColorPresets
import app.style.FontType
import app.style.LabelInfo
import app.style.ModeState
import app.style.PurchaseEvent
import app.style.TextSizeSettings

import app.data.prefs.AppSettings

import app.context.AppContextProvider

import util.FeedbackLog

import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class MainViewModel: ViewModel() {

    fun buildConfig(): app.style.TextStyle {
        val text: String = this.text.value!!.toString()
        val direction = this.scrollDirection.value!!
        val scrollSpeed = this.scrollSpeed.value!!.value
        val blink = this.blink.value!!.value
        val textSize = this.textSize.value!!.value
        val colors = this.colors.value!!.colors
        val backgroundColor = this.backgroundColors.value!!.primaryColor
        val ledDotTint = this.backgroundColors.value!!.secondaryColor
        val fontFamily = this.font.value!!.name
        return app.style.TextStyle(
            text,
            direction,
            scrollSpeed,
            blink,
            textSize,
            colors,
            backgroundColor,
            ledDotTint,
            fontFamily
        )
    }

    suspend fun restoreMarqueeConfigs(activity: NewMainActivity) {
        var json = AppSettings.fontSize.get() as String
        val hasStyle = if (json.length > 0) true else false
        if (hasStyle) {
            val config = app.style.TextStyle()
            config.parseJson(json)
            this.text.value = config.text
            this.scrollDirection.value = config.direction

            // First matching entry wins, otherwise the default is kept
            var speedStep = app.style.ModeState.DEFAULT
            for (state in app.style.ModeState.values()) {
                if (state.value == config.scrollSpeed) { speedStep = state; break }
            }
            this.scrollSpeed.value = speedStep

            var blinkStep = app.style.BlinkSettings.DEFAULT
            for (state in app.style.BlinkSettings.values()) {
                if (state.value == config.blink) { blinkStep = state; break }
            }
            this.blink.value = blinkStep

            var sizeStep = app.style.TextSizeSettings.DEFAULT
            for (state in app.style.TextSizeSettings.values()) {
                if (state.value == config.textSize) { sizeStep = state; break }
            }
            this.textSize.value = sizeStep
            this.colors.value = app.style.ColorGroup(config.colors)
            this.backgroundColors.value = app.style.PurchaseEvent(config.backgroundColor, config.ledDotTint)
            this.font.value = app.style.FontType.valueOf(config.fontFamily)
        } else {
            this.text.value = defaultText(activity)
        }
        this.loaded.value = true
    }

    suspend fun saveMarqueeConfigs() {
        var data = this.buildConfig()
        AppSettings.fontSize.set(data.toJson())
        var message = com.google.gson.internal.c_2.g("", "") + data.toString()
        var context = AppContextProvider.application
        if (context != null) {
            if (AppContextProvider.sendLogs) { Log.i("FbLogger", message) }
            FeedbackLog.logMessage(context, message)
        }
    }

    companion object {
        @JvmStatic
        fun defaultText(activity: Context): String {
            var s1 = com.google.gson.internal.c_2.g("", "")
            return activity.getString(R.string.default_marquee_text, s1)
        }
    }

    val song: MutableLiveData<LabelInfo?> = MutableLiveData(null)
    val colors: MutableLiveData<ColorGroup> = MutableLiveData(ColorPresets.colorGroups[15])
    val textSize: MutableLiveData<TextSizeSettings> = MutableLiveData(TextSizeSettings.DEFAULT)
    val scrollSpeed: MutableLiveData<app.style.ModeState> = MutableLiveData(ModeState.DEFAULT)
    val blink: MutableLiveData<app.style.BlinkSettings> = MutableLiveData(BlinkSettings.DEFAULT)
    val backgroundColors: MutableLiveData<PurchaseEvent> = MutableLiveData(ColorPresets.colorPairs[1])
    val scrollDirection: MutableLiveData<Int> = MutableLiveData(11)
    val text: MutableLiveData<CharSequence> = MutableLiveData("")
    val font: MutableLiveData<FontType> = MutableLiveData(FontType.DEFAULT)
    val loaded: MutableLiveData<Boolean> = MutableLiveData(false)
}
