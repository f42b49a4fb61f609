/*
 * Suspends until this lifecycle emits ON_START, then runs block and resumes with its result, or
 * fails with CancellationException on ON_DESTROY. A one-shot observer is added either through the
 * main dispatcher or directly, and cancelling the coroutine removes it through that dispatcher.
 */
package androidx.lifecycle

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the observer added to this lifecycle resumes with the result of [block].
 */
suspend fun <R> Lifecycle.suspendWithStateAtLeastUnchecked(
    dispatchNeeded: Boolean,
    lifecycleDispatcher: MainCoroutineDispatcher,
    block: Function0<R>
): R = suspendCancellableCoroutine { co ->
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_START) {
                // Removing the observer before resuming keeps it from resuming the continuation
                // twice.
                removeObserver(this)
                // runCatching turns an exception thrown by block into a failed resumption.
                co.resumeWith(runCatching(block))
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(this)
                co.resumeWithException(CancellationException())
            }
        }
    }
    // The observer is added either through the dispatcher or directly
    if (dispatchNeeded) lifecycleDispatcher.dispatch(EmptyCoroutineContext, Runnable { addObserver(observer) }) else this.addObserver(observer)

    co.invokeOnCancellation {
        // The cancellation handler can run on any thread, so removal is posted to the lifecycle
        // dispatcher.
        lifecycleDispatcher.dispatch(EmptyCoroutineContext, Runnable { removeObserver(observer) })
    }
}
