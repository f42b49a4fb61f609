// Stand-in for kotlinx.coroutines' scheduler internals that the copied dispatchers (dispatch/*) name: the
// scheduler hands its tasks to a java.util.concurrent thread pool.
package dispatch

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class CoroutineScheduler(corePoolSize: Int, maxPoolSize: Int, idleWorkerKeepAliveNs: Long, schedulerName: String) {
    private val threads = AtomicInteger()
    /**
     * With an unbounded queue, ThreadPoolExecutor never starts more than corePoolSize threads, so
     * blocking tasks cannot grow the pool as they do in kotlinx.coroutines.
     */
    private val executor = ThreadPoolExecutor(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
        LinkedBlockingQueue()) { Thread(it, "$schedulerName-worker-${threads.incrementAndGet()}").apply { isDaemon = true } }

    fun dispatch(block: Runnable, taskContext: TaskContext, tailDispatch: Boolean) {
        executor.execute(if (block is Task) block else RunnableTask(block, System.nanoTime(), taskContext))
    }
}

/** Mode 1 marks blocking tasks. */
class TaskContext(private val mode: Int) {
    fun afterTask() {}

    fun taskMode(): Int = mode
}

object Tasks {
    @JvmField val nonBlockingContext = TaskContext(0)
    @JvmField val blockingContext = TaskContext(1)
    val corePoolSize: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(2)
    val maxPoolSize: Int = 2097150
}

object SchedulerHolder {
    val dispatcher = SchedulerDispatcher(Tasks.corePoolSize, Tasks.maxPoolSize, TimeUnit.SECONDS.toNanos(60), "DefaultDispatcher")
}
