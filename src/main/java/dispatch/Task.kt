/*
 * Runnable with a submission time and task context, by default zero and Tasks.nonBlockingContext.
 */
package dispatch

abstract class Task(@JvmField var submissionTime: Long, @JvmField var taskContext: TaskContext) : Runnable {
    constructor() : this(0, Tasks.nonBlockingContext)
}
