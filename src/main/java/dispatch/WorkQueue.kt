/*
 * Stores tasks in a 128-slot ring whose producer and consumer indexes only grow and are masked to
 * a slot with 0x7f, so index 130 maps to slot 2. add publishes at the producer end, poll claims at
 * the consumer end, and tryStealAt takes a given slot directly. All three keep a count of the
 * blocking tasks present.
 */
package dispatch

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WorkQueue {

    @JvmField
    val buffer = AtomicReferenceArray<Task?>(128)

    @Volatile
    private var lastScheduledTask: Any? = null

    @Volatile
    private var producerIndex = 0

    @Volatile
    private var consumerIndex = 0

    @Volatile
    private var blockingTasksInBuffer = 0

    fun add(task: Task): Task? {
        // A gap of 127, for example producer 200 and consumer 73, counts as full, and the task is
        // handed back to the caller.
        if (producerIndex - consumerIndex == 127) return task
        // Task mode 1 marks a blocking task.
        if (task.taskContext.taskMode() == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this)
        }

        val nextIndex = producerIndex and 0x7f
        // The slot may still hold a task whose index poll has already claimed but not yet cleared,
        // so the producer yields until the slot empties.
        while (buffer[nextIndex] != null) {
            Thread.yield()
        }
        buffer.lazySet(nextIndex, task)
        producerIndexUpdater.incrementAndGet(this)

        return null
    }

    fun poll(): Task? {
        while(true) {
            val tail = consumerIndex
            if (tail- producerIndex == 0) return null
            val index = tail and 0x7f
            if (consumerIndexUpdater.compareAndSet(this, tail, tail + 1)) {
                // A null slot means tryStealAt already took that task. Its index is consumed, so
                // the loop moves on to the next one.
                val value = buffer.getAndSet(index, null) ?: continue
                if (value.taskContext.taskMode() == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this)
                }
                return value
            }
        }
    }

    fun tryStealAt(targetIndex: Int, stealBlocking: Boolean): Task? {
        val index = targetIndex and 0x7f
        val value = buffer[index] ?: return null
        val mode = value.taskContext.taskMode()
        // Only a task whose blocking mode matches stealBlocking is taken.
        if (stealBlocking != (mode == 1)) return null
        do {
            if (buffer.compareAndSet(index, value, null)) {
                if (stealBlocking) {
                    blockingTasksInBufferUpdater.decrementAndGet(this)
                }
                return value
            }
        } while (buffer[index] === value)
        return null
    }

    companion object {
        @JvmField
        val lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(
            WorkQueue::class.java,
            Any::class.java,
            "lastScheduledTask",
        )

        @JvmField
        val producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue::class.java,
            "producerIndex",
        )

        @JvmField
        val consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue::class.java,
            "consumerIndex",
        )

        @JvmField
        val blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue::class.java,
            "blockingTasksInBuffer",
        )

    }
}
