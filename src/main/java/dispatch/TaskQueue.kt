/*
 * Specializes LockFreeQueue to hold Task items and adds no members.
 */
package dispatch

import app.internal.LockFreeQueue

class TaskQueue: LockFreeQueue<Task>()
