/*
 * Reads a TextStyle saved as JSON under AppSettings.fontFamily, the setting WallpaperResetTask
 * writes. It copies the style's text, speed, blink interval, typeface, size factor, colors,
 * background and dot tint onto the given LED engine. The style's direction code then picks the
 * engine's scroll mode before the engine is resumed.
 */
package jaltelor.led.scroller.ledbanner.service

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.google.gson.internal.c_2
import app.guide.ScrollDirection
import app.data.prefs.AppSettings
import app.style.ColorPresets
import app.style.FontType
import app.style.TextStyle

class EngineUpdateTask(
    private val engine: LedWallpaperService.LedEngine,
    private val service: LedWallpaperService
) {

    suspend fun run() {
        val snapshot = TextStyle()
        // The cast throws if the stored value is not a String.
        val storedJson = c_2.currentValue(AppSettings.fontFamily) as String
        snapshot.parseJson(storedJson)

        engine.fontSize = -1f
        engine.text = snapshot.text
        engine.scrollSpeed = snapshot.scrollSpeed
        engine.toggleInterval = snapshot.blink.toLong()
        // valueOf throws IllegalArgumentException when the saved font name matches no FontType
        // constant.
        engine.textPaint.typeface = FontType.valueOf(snapshot.fontFamily).typeface(service.getBaseContext())
        engine.textSizeFactor = snapshot.textSize
        // An empty color list falls back to the preset group at index 15.
        engine.colors = snapshot.colors.ifEmpty { ColorPresets.colorGroups.get(15).colors }
        engine.backgroundPaint.color = snapshot.backgroundColor
        engine.bitmapPaint.setColorFilter(
            PorterDuffColorFilter(
                snapshot.ledDotTint,
                PorterDuff.Mode.SRC_IN
            )
        )

        // Codes 0, 11 and 12 select the scroll direction; 0 also resets the text position
        val scrollMode = when (snapshot.direction) {
            0 -> ScrollDirection.NONE.also {
                engine.textX = 0f
                engine.textY = 0f
                engine.lastToggleTime = 0
            }

            11 -> ScrollDirection.RIGHT
            12 -> ScrollDirection.LEFT
            else -> ScrollDirection.NONE
        }
        // The engine gets the enum ordinal, so reordering ScrollDirection changes the value it
        // receives.
        engine.scrollMode = scrollMode.ordinal
        engine.resume(c_2.g("", ""))
    }
}
