// Stand-in for kotlinx.coroutines' DispatchedContinuation: resumes the wrapped continuation through its dispatcher.
package app.continuation

import app.dispatch2.Dispatcher
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class AtomicContinuation<T>(
    @JvmField val dispatcher: Dispatcher,
    @JvmField val continuation: Continuation<T>,
) : Continuation<T> {
    @Volatile
    @JvmField
    var state: Any? = null

    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded()) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            // Resumes in place; kotlinx.coroutines runs such undispatched resumes through a
            // thread-local event loop instead.
            continuation.resumeWith(result)
        }
    }

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<AtomicContinuation<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicContinuation::class.java, Any::class.java, "state")
    }
}

object SuspendMarkers {
    /** Set while a reusable continuation is claimed. */
    @JvmField
    val marker = Any()
}
