package privacy

import android.content.Context
import app.analytics.InstrumentationUtil

/** Logs a tap on the settings screen's privacy row. */
object PrivacyEvent {
    /**
     * Logged under the fixed name "privacy"; renaming it starts a separate event.
     */
    fun log(context: Context) = InstrumentationUtil.logClick(context, "privacy")
}
