package app.dispatch2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

object ContextElementFilter: (Boolean, CoroutineContext.Element) -> Boolean {
	override fun invoke(result: Boolean, element: CoroutineContext.Element): Boolean {
		return result || (element is CopyableThreadContextElement<*>)
	}
}
