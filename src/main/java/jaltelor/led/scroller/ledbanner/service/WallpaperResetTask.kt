/*
 * Saves the given style as JSON under AppSettings.fontFamily, where EngineUpdateTask reads it.
 */
package jaltelor.led.scroller.ledbanner.service

import app.data.prefs.AppSettings
import app.style.TextStyle

class WallpaperResetTask(private val config: TextStyle) {
    suspend fun run() {
        AppSettings.fontFamily.set(config.toJson())
    }
}
