package policy

import android.content.Context
import app.analytics.InstrumentationUtil

/** Logs a tap on the settings screen's policy row. */
object PolicyEvent {
    /**
     * Logged under the fixed name "policy"; renaming it starts a separate event.
     */
    fun log(context: Context) = InstrumentationUtil.logClick(context, "policy")
}
