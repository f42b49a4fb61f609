// Stand-in for the Flutter engine's message channel (BasicMessageChannel), under the name the app's code gives it.
// No Flutter engine is in this build: a channel hands each message to its messenger, and only an engine attached
// as that messenger would deliver it to Dart and answer.
package app.messaging

class ApiRequest<T>(
    private val client: ApiClient,
    private val name: String,
    private val codec: TaskExecutor,
    private val taskQueue: Any?,
) {
    /** The answer to one message. */
    interface ResponseListener<T> {
        fun onSuccess(value: T)
    }

    fun send(message: T, reply: ResponseListener<T>?) = client.send(name, message, reply)
}
