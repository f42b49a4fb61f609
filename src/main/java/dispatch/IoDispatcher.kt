/*
 * Provides the IO dispatcher, which is also an Executor, on top of DefaultDispatcher, with a
 * parallelism read from a system property. close is refused, and execute dispatches with an empty
 * context.
 */
package dispatch

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.CoroutineContext
import app.dispatch2.Dispatcher
import app.dispatch2.ExecutorDispatcher
import app.internal.BoundedDispatcher
import app.internal.Platform
import app.util.SystemProps
import java.util.concurrent.Executor

object IoDispatcher : ExecutorDispatcher(), Executor {
    @JvmField
    val dispatcher: Dispatcher

    init {
        val base = DefaultDispatcher
        // The default is the larger of 64 and the processor count, so 8 processors give 64 and 96
        // processors give 96.
        val parallelism = SystemProps.systemProp("kotlinx.coroutines.io.parallelism", 64.coerceAtLeast(Platform.availableProcessors), 0, 0, 12)
        SystemProps.checkParallelism(parallelism)
        // Only limit the shared dispatcher when the requested parallelism is below the scheduler's maximum.
        dispatcher = if (parallelism < Tasks.maxPoolSize) {
            SystemProps.checkParallelism(parallelism)
            BoundedDispatcher(base, parallelism)
        } else {
            base
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatcher.dispatch(context, block)
    }

    override fun close() {
        // Callers cannot shut down the shared IO dispatcher.
        throw IllegalStateException("Cannot be invoked on Dispatchers.IO")
    }

    override fun execute(block: Runnable) {
        dispatch(EmptyCoroutineContext, block)
    }

    override fun toString(): String {
        return "Dispatchers.IO"
    }
}
