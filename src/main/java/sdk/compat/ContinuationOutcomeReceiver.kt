package sdk.compat

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An [OutcomeReceiver] that resumes [continuation] with the first outcome it receives.
 */
class ContinuationOutcomeReceiver<R : Any, E : Throwable>(
  private val continuation: Continuation<R>,
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

  override fun onResult(value: R) {
    if (compareAndSet(false, true)) {
      continuation.resume(value)
    }
  }

  override fun onError(error: E) {
    if (compareAndSet(false, true)) {
      continuation.resumeWithException(error)
    }
  }

  override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
