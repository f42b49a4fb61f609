/*
 * Wraps a Runnable as a scheduler Task. The finally block makes taskContext.afterTask run even
 * when the block throws.
 */
package dispatch

import app.dispatch2.DebugStrings

class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : Task(submissionTime, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }
    override fun toString() = "Task[${block.javaClass.simpleName}@${DebugStrings.hexAddress(block)}, $submissionTime, $taskContext]"
}
