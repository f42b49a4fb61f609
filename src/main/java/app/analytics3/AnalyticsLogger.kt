/*
 * Sends analytics reports as ApiRequest messages, each built from this logger's client, a name
 * from c_2.g and one TaskExecutor shared by every request. The methods differ in the argument list
 * they send and the listener they attach: ResultCallback(21) where no action is given, and
 * ActionCallback or UnitCallback where the caller's action runs on success. logScreenOnMain and
 * postEvent move the send onto the main looper, either directly or through ScreenViewPoster.
 */
package app.analytics3

import android.os.Handler
import android.os.Looper
import app.callbacks.ResultCallback
import app.config.ReporterConfig
import app.messaging.ApiClient
import app.messaging.ApiRequest
import app.messaging.ReportingService
import app.messaging.TaskExecutor
import com.google.gson.internal.c_2

class AnalyticsLogger(reportingConfig: ReporterConfig) {

    /**
     * Main-looper handler used only by postEvent; logScreenOnMain creates its own.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The config object itself serves as the client for every request this logger builds.
     */
    val client: ApiClient = reportingConfig

    companion object {

        object ReporterHolder {

            fun getReporter(): TaskExecutor {

                return reporterHolder.value
            }
        }

        /**
         * lazy uses synchronized mode by default, so the first getReporter call creates the single
         * ReportingService and later calls from any thread reuse it.
         */
        private val reporterHolder = lazy(ReporterFactory)

        object ReporterFactory : () -> TaskExecutor {

            override fun invoke(): TaskExecutor {

                return ReportingService()
            }
        }
    }

    fun logScreen(value: String) {

        ApiRequest<Any?>(
            client,
            c_2.g("", ""),
            ReporterHolder.getReporter(),
            null
        ).send(
            listOf(value),
            ResultCallback(21),
        )
    }

    fun logEventWith(value: String, action: Function0<Unit>) {

        ApiRequest<Any?>(
            client,
            c_2.g("", ""),
            ReporterHolder.getReporter(),
            null
        ).send(
            listOf(value),
            UnitCallback(action, 1),
        )
    }

    fun logScreenOnMain(
        screenName: String,
        hasArgument: Boolean,
        action: Function0<Unit>
    ) {

        // An exception from the looper check counts as off-main, so the send is posted rather than
        // run inline.
        val isMainThread = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (error: Exception) {
            error.printStackTrace()
            false
        }

        if (isMainThread) {
            ApiRequest<Any?>(
                client,
                c_2.g("", ""),
                ReporterHolder.getReporter(),
                null
            ).send(
                listOf(
                    screenName,
                    hasArgument
                ),
                ActionCallback(action, 0),
            )
        } else {
            // ScreenViewPoster sends the same request as the branch above, but with ActionCallback
            // kind 7.
            Handler(Looper.getMainLooper()).post(
                ScreenViewPoster(
                    reporter = this,
                    screenName = screenName,
                    hasArgument = hasArgument,
                    action = action,
                )
            )
        }
    }

    /**
     * Sends the same arguments as logScreenOnMain, on the calling thread, with UnitCallback.
     */
    fun logScreenDelayed(value: String, hasArgument: Boolean, action: Function0<Unit>) {

        ApiRequest<Any?>(
            client,
            c_2.g("", ""),
            ReporterHolder.getReporter(),
            null
        ).send(
            listOf(
                value,
                hasArgument
            ),
            UnitCallback(action, 0),
        )
    }

    fun postEvent(value: String, jsonString: String) {
        try {
            // The try covers only the posting; an exception thrown later by the send on the main
            // thread is not caught here.
            handler.post {
                ApiRequest<Any?>(client, c_2.g("", ""), ReporterHolder.getReporter(), null)
                    .send(listOf(value, jsonString), ResultCallback(21))
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }
}
