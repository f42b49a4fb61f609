package app.callbacks

import android.util.Log

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.IOException
import java.util.ArrayList

/**
 * Adapter implementing several callback interfaces on behalf of [target].
 * Where one callback has more than one behaviour, [kind] selects it.
 */
class SwitchingCallback(
    val target: Any,
    val kind: Int,
) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            source.trySetResult(task.result)
        } else {
            val throwable = task.exception
            if (throwable != null) {
                source.trySetException(throwable)
            }
        }
        return null
    }
}
