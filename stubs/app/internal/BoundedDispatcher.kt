// Stand-in for kotlinx.coroutines internals that the copied IO dispatcher (dispatch/IoDispatcher.kt) names.
package app.internal

import app.dispatch2.Dispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/** Runs blocks on [base], at most [parallelism] at a time. */
class BoundedDispatcher(private val base: Dispatcher, private val parallelism: Int) : Dispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private val running = AtomicInteger()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        startWorker(context)
    }

    private fun startWorker(context: CoroutineContext) {
        while (true) {
            val count = running.get()
            if (count >= parallelism || queue.isEmpty()) return
            if (running.compareAndSet(count, count + 1)) {
                base.dispatch(context, Runnable { drain(context) })
                return
            }
        }
    }

    private fun drain(context: CoroutineContext) {
        try {
            // Drains until empty, letting a thrown exception escape; kotlinx.coroutines'
            // LimitedDispatcher catches it and yields to the base every 16 tasks.
            while (true) queue.poll()?.run() ?: break
        } finally {
            running.decrementAndGet()
            startWorker(context)
        }
    }
}

object Platform {
    val availableProcessors: Int
        get() = Runtime.getRuntime().availableProcessors()
}

open class LockFreeQueue<T : Any> : ConcurrentLinkedQueue<T>()
