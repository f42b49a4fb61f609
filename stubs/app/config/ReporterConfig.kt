// Stand-in for the Flutter engine's Dart executor, the messenger a Flutter engine hands the app. No engine is in
// this build, so nothing implements it and app.analytics3.AnalyticsHub.reporter stays null.
package app.config

import app.messaging.ApiClient

interface ReporterConfig : ApiClient
