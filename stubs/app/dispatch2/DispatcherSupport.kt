// Stand-in for the kotlinx.coroutines internals that the copied dispatcher (app/dispatch2, dispatch/*) names:
// small own versions of its internal types.
package app.dispatch2

import java.io.Closeable
import kotlin.coroutines.CoroutineContext

/** A dispatcher that can be closed; the shared ones keep running. */
abstract class ExecutorDispatcher : Dispatcher(), Closeable {
    override fun close() {}
}

/** Runs each block at once on the calling thread. */
object UnconfinedDispatcher : Dispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
}

open class CancellableContinuationImpl<T> {
    @Volatile
    var parentHandle: kotlinx.coroutines.DisposableHandle? = null

    fun detachFromParent() {
        parentHandle?.dispose()
        parentHandle = null
    }
}

object DebugStrings {
    fun hexAddress(value: Any): String = Integer.toHexString(System.identityHashCode(value))
}

fun hexAddress(value: Any): String = DebugStrings.hexAddress(value)
