// Stand-in for the Flutter engine's BinaryMessenger: what carries a channel's messages to Dart (see ApiRequest).
package app.messaging

interface ApiClient {
    fun send(channel: String, message: Any?, reply: ApiRequest.ResponseListener<*>?)
}
