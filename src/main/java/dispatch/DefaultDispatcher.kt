/*
 * Sends every block to the shared scheduler marked as blocking work, ignoring the coroutine
 * context.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import app.dispatch2.Dispatcher

object DefaultDispatcher: Dispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SchedulerHolder.dispatcher.scheduler.dispatch(block, Tasks.blockingContext, false)
    }

}
