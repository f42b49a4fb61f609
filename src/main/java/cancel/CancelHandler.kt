/*
 * Copies a finished Deferred's outcome, whether a result, a cancellation or an exception, into the
 * future held by a Wrapper. Each path sets attemptedSetting first. Each clears tag, future and
 * cancellationFuture only when the delegate accepted the outcome.
 */
package cancel

import kotlinx.coroutines.Deferred
import futures.Wrapper
import java.util.concurrent.CancellationException

/** Completion handler that passes the deferred's outcome on to the completer. */
internal class CancelHandler<T>(
    private val state: Wrapper<T>,
    private val deferred: Deferred<T>,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause == null) {
            // A null cause means normal completion, so getCompleted returns the value without
            // throwing.
            val res = deferred.getCompleted()
            state.attemptedSetting = true
            state.future?.let { h ->
                if (h.delegate.set(res)) state.tag = null.also { state.future = null  }.also { state.cancellationFuture = null }
            }
            return
        }

        if (cause is CancellationException) {
            state.attemptedSetting = true
            state.future?.let { h ->
                if (h.delegate.cancel(/* mayInterruptIfRunning = */ true)) {
                    state.tag = null.also { state.future  = null  }.also { state.cancellationFuture  = null }
                }
            }
        } else {
            state.attemptedSetting = true
            state.future?.let { h ->
                if (h.delegate.setException(cause)) {
                    state.tag = null.also { state.future = null  }.also { state.cancellationFuture = null }
                }
            }
        }
    }
}
