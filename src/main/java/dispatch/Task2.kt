package dispatch

abstract class Task2(@JvmField var submissionTime: Long, @JvmField var taskContext: TaskContext) : Runnable {
    constructor() : this(0, Tasks.nonBlockingContext)
}
