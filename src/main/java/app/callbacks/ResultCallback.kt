package app.callbacks

import app.messaging.ApiRequest

/** An answer from Dart that nothing waits for (kind 21: the logger's fire-and-forget messages). */
class ResultCallback(private val kind: Int) : ApiRequest.ResponseListener<Any?> {
    /**
     * The answer is dropped: nothing waits on these messages.
     */
    override fun onSuccess(value: Any?) = Unit
}
