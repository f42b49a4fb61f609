// Stand-in for the Flutter channel's generated message codec (a StandardMessageCodec); see ApiRequest.
package app.messaging

class ReportingService : TaskExecutor
