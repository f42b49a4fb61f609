/*
 * Waits before the splash ad: 2500 ms for one manufacturer, matched by its lowercase name, and
 * 1000 ms for every other. Only then does it show the ad, and only if canShowAd is true.
 */
package app.ui.callbacks

import android.os.Build
import com.google.gson.internal.c_2
import java.util.Locale
import kotlinx.coroutines.delay
import jaltelor.led.scroller.ledbanner.activities.SplashActivity

class SplashPhoneAdDelay(private val activity: SplashActivity) {
    suspend operator fun invoke() {
        when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
            c_2.g("M2lCbw==", "AT080qSS") -> delay(2500)
            else -> delay(1000)
        }
        if (activity.canShowAd) {
            activity.showAdImmediately()
        }
    }
}
