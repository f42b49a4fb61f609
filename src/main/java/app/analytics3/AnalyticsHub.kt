package app.analytics3

import android.app.Application
import android.os.Bundle
import app.device.DeviceInfo
import app.device.ReferrerTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.c_2
import io.flutter.embedding.engine.a_2
import jaltelor.led.scroller.ledbanner.R
import org.json.JSONObject

object AnalyticsHub {

    val DEFAULT_SETTING: String = c_2.g("", "")

    var application: Application? = null
    var bridge: PluginHost? = null
    var reporter: AnalyticsLogger? = null
    var flutterEngine: a_2? = null

    val userProperties: MutableMap<String, Any> = mutableMapOf()
    val listeners: MutableMap<String, ValueListener> = mutableMapOf()

    object MethodChannelHandler : Session {

        override fun getValue(key: String): String {
            return try {
                when (key) {

                    c_2.g("", "") -> {
                        val arrayList = arrayListOf<String>()
                        val application = application
                        if (application != null) {
                            val firstRun = (bridge?.run { this.flush(); true }?.toString() ?: c_2.g("", ""))
                            arrayList.add(firstRun)
                            arrayList.add(DeviceInfo.isEmulator().toString())
                            arrayList.add(DeviceInfo.hasSimCard(application).toString())
                            arrayList.add(c_2.g("", ""))
                            arrayList.add(
                                application.resources.getInteger(R.integer.flutter_need_build_time)
                                    .toString()
                            )
                            arrayList.add(ReferrerTracker.source.toString())
                            DeviceInfo.simCountryIso(application).apply {
                                arrayList.add(this.ifEmpty { c_2.g("", "") })
                            }
                            DeviceInfo.resolveCountry(
                                application,
                                bridge?.getSetting(
                                    application,
                                    c_2.g("", "")
                                )
                            ).apply {
                                arrayList.add(
                                    this.ifEmpty { c_2.g("", "") }
                                )
                            }
                        }
                        arrayList.joinToString(separator = c_2.g("", ""))
                    }

                    c_2.g("", "") -> {
                        DeviceInfo.ready = true
                        JSONObject(DeviceInfo.cache).toString()
                    }

                    else -> {
                        if (key.contains(c_2.g("", ""))) {
                            val keys = key.split(c_2.g("", ""))
                            val resolvedKeys = keys.map { resolveString(it) }
                            resolvedKeys.joinToString(c_2.g("", ""))
                        } else {
                            resolveString(key)
                        }
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
                ""
            }
        }

        override fun logEvent(json: String) {
            try {
                val application = application ?: return
                val jsonObject = JSONObject(json)

                if (setAnalyticsProperties(application, jsonObject)) return

                var event = ""
                val bundle = Bundle()

                jsonObject.keys().forEach { key ->
                    val value = jsonObject.opt(key) ?: return@forEach

                    if (key == c_2.g("", "") && value is String) {
                        event = value
                        return@forEach
                    }

                    when (value) {
                        is String -> bundle.putString(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Boolean -> bundle.putBoolean(key, value)
                        else -> Unit
                    }
                }

                if (event.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(application).logEvent(event, bundle)
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }

        override fun isAvailable(permission: String): Boolean {
            return application?.applicationContext?.let { context ->
                bridge?.hasPermission(context, permission)
            } ?: false
        }

        override fun setProperty(name: String, value: String) {
            userProperties[name] = value
        }

        override fun notifyListener(key: String, value: String) {

            if (listeners.containsKey(key)) listeners[key]?.let { listener ->
                if (value.isNotEmpty()) {
                    listener.onValue(value)
                } else {
                    listener.onEmpty()
                }
            }
        }

        override fun runAction(name: String) {
            application?.let { application ->
                bridge?.setUserProperty(application, name)
            }
        }
    }

    private fun resolveString(key: String): String {
        return bridge?.getSetting(application, key)?.ifEmpty { DEFAULT_SETTING } ?: DEFAULT_SETTING
    }

    private fun setAnalyticsProperties(application: Application, jsonObject: JSONObject): Boolean {
        try {
            val key = c_2.g("", "")
            val hasKey = jsonObject.optBoolean(key)

            if (hasKey) {

                FirebaseAnalytics.getInstance(application).let { analytics ->
                    jsonObject.keys().forEach { name ->
                        if (name != key) {
                            val propertyValue = jsonObject.opt(name) ?: return@forEach
                            if (propertyValue is String) {
                                userProperties[name] = propertyValue
                                analytics.setUserProperty(name, propertyValue)
                            }
                        }
                    }
                }
            }

            return hasKey
        } catch (error: Exception) {
            error.printStackTrace()
            return false
        }
    }
}
