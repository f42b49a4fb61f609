package app.ui.callbacks

import android.os.SystemClock
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.InstrumentationUtil
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.PlayActivity

class PlayExitHandler(
    private val activity: PlayActivity
) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        if (!(view.alpha > 0f)) return

        InstrumentationUtil.logFirstTimeEvent(
            activity,
            c_2.g("", ""),
            null
        )

        InstrumentationUtil.logEventWithDefaults(
            activity,
            c_2.g("", "")
        )

        val durationMs = SystemClock.uptimeMillis() - activity.startTime
        val durationTag = when {
            durationMs in 0L..5000L -> c_2.g("", "")
            durationMs in 5000L..30000L -> c_2.g("", "")
            durationMs in 30000L..60000L -> c_2.g("", "")
            durationMs in 60000L..300000L -> c_2.g("", "")
            else -> c_2.g("", "")
        }

        InstrumentationUtil.logEventWithDefaults(
            activity,
            c_2.g("", ""),
            durationTag
        )

        activity.finish()
    }
}
