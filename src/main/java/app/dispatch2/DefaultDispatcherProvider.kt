package app.dispatch2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object DefaultDispatcherProvider: CoroutineScope {
	override val coroutineContext: CoroutineContext
		get() = EmptyCoroutineContext
}
