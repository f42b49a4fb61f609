package app.dispatch2

object DefaultDispatcherProvider: CoroutineScope {
	override val coroutineContext: kotlin.coroutines.CoroutineContext
		get() = kotlin.coroutines.EmptyCoroutineContext
}
