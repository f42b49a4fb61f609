package app.dispatch2

object ContextElementFilter: (Boolean, kotlin.coroutines.CoroutineContext.Element) -> Boolean {
	override fun invoke(result: kotlin.Boolean, element: kotlin.coroutines.CoroutineContext.Element): kotlin.Boolean {
		return result || (element is ContextElement)
	}
}
