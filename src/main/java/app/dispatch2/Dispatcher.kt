package app.dispatch2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import app.continuation.AtomicContinuation
import app.continuation.SuspendMarkers

abstract class Dispatcher: AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
	abstract fun dispatch(context: CoroutineContext, block: Runnable)

	// Only the unconfined dispatcher runs blocks without dispatching them
	open fun isDispatchNeeded(): Boolean {
		return this !is UnconfinedDispatcher
	}

	final override fun <T> interceptContinuation(continuation: Continuation<T>): AtomicContinuation<T> {
		return AtomicContinuation(this, continuation)
	}

	final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
		val dispatched = continuation as AtomicContinuation<*>
		// Spin until the continuation is no longer claimed
		while (AtomicContinuation.updater.get(dispatched) === SuspendMarkers.marker) {
		}
		val state = AtomicContinuation.updater.get(dispatched)
		(state as? CancellableContinuationImpl<*>)?.detachFromParent()
	}

	final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
		return super<ContinuationInterceptor>.get(key)
	}

	final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
		return super<ContinuationInterceptor>.minusKey(key)
	}

	override fun toString(): String {
		return javaClass.simpleName + "@" + hexAddress(this)
	}

	@OptIn(ExperimentalStdlibApi::class)
	companion object Key: AbstractCoroutineContextKey<ContinuationInterceptor, Dispatcher>(
		ContinuationInterceptor,
		{ it as? Dispatcher }
	)
}
