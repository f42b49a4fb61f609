package app.log

import crash.feedback.AppContext

/** Writes this line to the feedback log ([AppContext.logFulCustom]). */
fun String.logToFeedback() = AppContext.logFulCustom(this)
