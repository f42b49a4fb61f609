package feedback

import android.content.Context
import app.analytics.InstrumentationUtil

/** Logs a tap on the settings screen's feedback row. */
object FeedbackEvent {
    fun log(context: Context) = InstrumentationUtil.logClick(context, "feedback")
}
