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

import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class MainViewModel: ViewModel() {

    fun buildConfig(): app.style.TextStyle {
        val text1: String = this.text.value!!.toString()
        val speed = this.speed.value!!
        val spacing = this.direction.value!!.spacing
        val padding = this.effectType.value!!.padding
        val lineSpacing = this.colorScheme.value!!.lineSpacing
        val colors = this.colors.value!!.colors
        val width = this.size.value!!.width
        val height = this.size.value!!.height
        val fontFamily = this.textAlignment.value!!.name
        return app.style.TextStyle(
            text1,
            speed,
            spacing,
            padding,
            lineSpacing,
            colors,
            width,
            height,
            fontFamily
        )
    }

    suspend fun restoreMarqueeConfigs(activity: NewMainActivity) {
        var json = AppSettings.fontSize.get() as String
        val flag = if (json.length > 0) true else false
        if (flag) {
            val config = app.style.TextStyle()
            config.parseJson(json)
            this.text.value = config.text
            this.speed.value = config.index

            // First matching entry wins, otherwise the default is kept
            var spacingMode = app.style.ModeState.DEFAULT
            for (state in app.style.ModeState.values()) {
                if (state.spacing == config.spacing) { spacingMode = state; break }
            }
            this.direction.value = spacingMode

            var paddingMode = app.style.BlinkSettings.DEFAULT
            for (state in app.style.BlinkSettings.values()) {
                if (state.padding == config.padding) { paddingMode = state; break }
            }
            this.effectType.value = paddingMode

            var lineMode = app.style.TextSizeSettings.DEFAULT
            for (state in app.style.TextSizeSettings.values()) {
                if (state.lineSpacing == config.lineSpacing) { lineMode = state; break }
            }
            this.colorScheme.value = lineMode
            this.colors.value = app.style.ColorGroup(config.colors)
            this.size.value = app.style.PurchaseEvent(config.width, config.height)
            this.textAlignment.value = app.style.FontType.valueOf(config.fontFamily)
        } else {
            this.text.value = defaultText(activity)
        }
        this.loading.value = true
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
            return activity.getString(2131951828, s1)
        }
    }

    val backgroundColor: MutableLiveData<LabelInfo?> = MutableLiveData(null)
    val colors: MutableLiveData<ColorGroup> = MutableLiveData(ColorPresets.colorGroups[15])
    val colorScheme: MutableLiveData<TextSizeSettings> = MutableLiveData(TextSizeSettings.DEFAULT)
    val direction: MutableLiveData<app.style.ModeState> = MutableLiveData(ModeState.DEFAULT)
    val effectType: MutableLiveData<app.style.BlinkSettings> = MutableLiveData(BlinkSettings.DEFAULT)
    val size: MutableLiveData<PurchaseEvent> = MutableLiveData(ColorPresets.colorPairs[1])
    val speed: MutableLiveData<Int> = MutableLiveData(11)
    val text: MutableLiveData<CharSequence> = MutableLiveData("")
    val textAlignment: MutableLiveData<FontType> = MutableLiveData(FontType.DEFAULT)
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
}
