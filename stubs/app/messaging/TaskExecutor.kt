// Stand-in for the Flutter engine's MessageCodec: the encoding a channel's messages take (see ApiRequest).
package app.messaging

interface TaskExecutor
