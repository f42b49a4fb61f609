package app.analytics3

import android.app.Application

/**
 * The one analytics hub that the app's code and the Flutter side share: the logger that reports to Dart
 * ([reporter], null while no Flutter engine is attached, as in this build) and the user properties Dart sets.
 * The host side of the Flutter channel, which only the engine calls, is not part of this build.
 */
object AnalyticsHub {

    var application: Application? = null
    var bridge: PluginHost? = null
    var reporter: AnalyticsLogger? = null

    val userProperties: MutableMap<String, Any> = mutableMapOf()
}
