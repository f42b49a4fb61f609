package app.analytics

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.analytics2.AnalyticsLogger
import app.data.prefs.LoggingSettings
import app.context.AppContextProvider
import com.google.gson.internal.c_2
import config.AdConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object InstrumentationUtil {

    private val loggedOnceEvents = ArrayList<String>()

    // create scope
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun logScreen(context: Context, screenName: String) {
        val category = c_2.g("", "")
        sendEvent(context, category, screenName)
    }

    fun logEventIfEnabled(context: Context, event: String) {
        if (!AppContextProvider.verboseEvents) {
            return
        }

        val category = c_2.g("", "")
        sendEvent(context, category, event)
    }

    fun logEventWithOptionalValue(context: Context, event: String, value: String?) {
        if (value != null) {
            val category = c_2.g("", "")
            sendEvent(context, category, event + "_" + value)
        } else {
            val category = c_2.g("", "")
            sendEvent(context, category, event)
        }
    }

    fun logEventWithDefaults(context: Context, event: String, param1: String? = null, param2: String? = null) {
        if (param1 != null) {
            if (param2 != null) {
                val category = c_2.g("", "")
                sendEvent(context, category, event + "_" + param1 + "_" + param2)
            } else {
                val category = c_2.g("", "")
                sendEvent(context, category, event + "_" + param1)
            }
        } else {
            val category = c_2.g("", "")
            sendEvent(context, category, event)
        }
    }

    fun logClick(context: Context, clickId: String) {
        val category = c_2.g("", "")
        sendEvent(context, category, clickId)
    }

    fun logOnce(context: Context, event: String, category: String?) {
        if (category != null) {
            if (!LoggingSettings.firstEventLogged) {
                LoggingSettings.firstEventLogged = true
                val categoryName = c_2.g("", "")
                sendEvent(context, categoryName, event + "_" + category)
            }
        } else {
            val categoryName = c_2.g("", "")
            sendEvent(context, categoryName, event)
        }
    }

    fun logActivityEvent(activity: Activity, category: String, action: String?) {
        if (action != null) {
            val categoryName = c_2.g("", "")
            sendEvent(activity, categoryName, category + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + action)
        } else {
            val categoryName = c_2.g("", "")
            sendEvent(activity, categoryName, category)
        }
    }

    fun logFirstTimeEvent(context: Context, typeKey: String, category: String?) {
        if (AppContextProvider.verboseEvents) {
            if (!loggedOnceEvents.contains(typeKey)) {
                if (category != null) {
                    val categoryName = c_2.g("", "")
                    sendEvent(context, categoryName, typeKey.replace(c_2.g("", ""), category))
                } else {
                    val categoryName = c_2.g("", "")
                    sendEvent(context, categoryName, typeKey)
                }
                if (typeKey == c_2.g("", "")
                    || typeKey == c_2.g("", "")
                ) {
                    loggedOnceEvents.add(typeKey)
                }
            }
        }
    }

    fun logErrorEvent(context: Context, errorCode: String, category: String?) {
        if (category == null) {
            sendEvent(context, c_2.g("", ""), errorCode)
        } else {
            sendEvent(context, c_2.g("", ""), errorCode.replace(c_2.g("", ""), category))
        }
    }

    fun sendEvent(context: Context, category: String, action: String) {
        scope.launch {
            val paramKey = c_2.g("", "")
            if (TextUtils.isEmpty(paramKey)) {
                AnalyticsLogger.logEvent(context, category, null, true)
            } else {
                val bundle = Bundle().apply {
                    putString(paramKey, action)
                }
                AnalyticsLogger.logEvent(context, category, bundle, true)
            }
        }
    }

    fun logSettingEvent(context: Context, name: String, value: String) {
        sendEvent(context, c_2.g("", ""), name + "_" + value)
    }

    fun logFragmentEvent(fragment: FragmentActivity, category: String, action: String?) {
        if (action != null) {
            sendEvent(fragment, c_2.g("", ""), category + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE + "_" + action)
        } else {
            sendEvent(fragment, c_2.g("", ""), category)
        }
    }

    fun logAdEvent(context: Context, action: String) {
        if (AdConfig.getMode() == c_2.g("", "")) {
            return
        }
        if (AppContextProvider.verboseEvents) {
            if (action.contains(c_2.g("", ""), false)) {
                sendEvent(context, c_2.g("", ""), action)
            }
        }
        sendEvent(context, c_2.g("", ""), action.replace(c_2.g("", ""), ""))
    }

    fun logAdClick(context: Context, action: String) {
        if (AppContextProvider.verboseEvents) {
            if (action.contains(c_2.g("", ""), false)) {
                sendEvent(context, c_2.g("", ""), action)
            }
        }
        sendEvent(context, c_2.g("", ""), action.replace(c_2.g("", ""), ""))
    }

    fun logAppEvent(context: Context, event: String) {
        sendEvent(context, c_2.g("", ""), event)
    }

    fun logPurchaseAttempt(context: Context, reason: String) {
        val categoryName = c_2.g("", "")
        sendEvent(context, categoryName, reason.replace(c_2.g("", ""), ""))
        if (!AppContextProvider.verboseEvents) {
            return
        }
        sendEvent(context, c_2.g("", ""), reason)
    }
}
