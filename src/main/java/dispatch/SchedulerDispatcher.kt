/*
 * Owns a CoroutineScheduler built from its constructor arguments and submits every block as
 * non-blocking work, unlike DefaultDispatcher's blocking submissions. Subclasses cannot override
 * this dispatch.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import app.dispatch2.ExecutorDispatcher

open class SchedulerDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
): ExecutorDispatcher() {

    @JvmField
    val scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatch(block, Tasks.nonBlockingContext, false)
    }
}
