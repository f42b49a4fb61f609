package dispatch

import app.context.ExecutionContext
import app.dispatch2.Dispatcher

object DefaultDispatcher: Dispatcher() {

    override fun dispatch(context: ExecutionContext, block: Runnable) {
        SchedulerHolder.dispatcher.scheduler.dispatch(block, Tasks.blockingContext, false)
    }

}
