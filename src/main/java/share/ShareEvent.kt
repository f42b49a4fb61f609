package share

import android.content.Context
import app.analytics.InstrumentationUtil

/** Logs a tap on the settings screen's share row. */
object ShareEvent {
    /**
     * Logged under the fixed name "share"; renaming it starts a separate event.
     */
    fun log(context: Context) = InstrumentationUtil.logClick(context, "share")
}
