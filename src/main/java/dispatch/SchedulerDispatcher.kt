package dispatch

import app.context.ExecutionContext
import app.dispatch2.ExecutorDispatcher

open class SchedulerDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long,
    schedulerName: String
): ExecutorDispatcher() {

    @JvmField
    val scheduler = CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName)

    final override fun dispatch(context: ExecutionContext, block: Runnable) {
        scheduler.dispatch(block, Tasks.nonBlockingContext, false)
    }
}
