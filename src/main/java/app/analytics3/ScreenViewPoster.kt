/*
 * Runnable that AnalyticsLogger.logScreenOnMain posts when called off the main thread. It sends
 * the screen name and argument flag with ActionCallback kind 7, whose action then runs on success.
 */
package app.analytics3

import app.messaging.ApiRequest
import com.google.gson.internal.c_2

internal class ScreenViewPoster(
    private val reporter: AnalyticsLogger,
    private val screenName: String,
    private val hasArgument: Boolean,
    private val action: Function0<Unit>
) : Runnable {

    override fun run() {
        ApiRequest<Any?>(
            reporter.client,
            c_2.g("", ""),
            AnalyticsLogger.Companion.ReporterHolder.getReporter(),
            null
        ).send(
            listOf(
                screenName,
                hasArgument
            ),
            ActionCallback(action, 7),
        )
    }
}
