// Stand-in for kotlinx.coroutines' use of CoroutineContext under the names the copied scheduler (dispatch/*) uses.
package app.context

typealias ExecutionContext = kotlin.coroutines.CoroutineContext

object EmptyExecutionContext {
    @JvmField
    val instance: ExecutionContext = kotlin.coroutines.EmptyCoroutineContext
}
