/*
 * Holds the state and config-driven rules shared by banner ads: the loading flag, the event
 * listener, click counting, the daily click limit and revenue reporting. countClick and
 * isDailyLimitReached each read a boolean flag from the remote config JSON when remote config is
 * ready, fall back to the locally stored config JSON, and act only when the flag is true. Counters
 * and timestamps are kept in PrefsStore preferences. reportPaidEvent turns an AdValue into
 * Firebase events, optional app callbacks and an AnalyticsReporter call, gated by a config value
 * that is read once per object.
 */
package ads.banner

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.AdEventListener
import app.ads2.AdsConfigurator
import app.ads2.AnalyticsReporter
import app.ads2.PrefsStore
import config.Config
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.c_2
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseBannerAd {
    // -1 until read from config; revenue is reported only while it is 0
    var enabledState: Int = -1
    /**
     * This flag is shared with BannerAd and BannerAdListener and stays true from a loadAd call
     * that did not throw until the request loads, fails or the ad is destroyed.
     */
    var loading: Boolean = false
    var listener: AdEventListener? = null

    abstract fun getAdUnitId(context: Context): String

    /**
     * Each subclass supplies the type, which prefixes the log lines written here.
     */
    abstract fun getAdType(): String

    /**
     * Reports a load that was refused before any request was made, clearing loading and passing a
     * reason to the listener.
     */
    fun onLoadFailed(context: Context) {
        c_2.g("", "")
        loading = false
        val reason = c_2.g("", "")
        listener?.onAdFailedToLoad(reason)
        AdsConfigurator.logMessage(context, getAdType() + c_2.g("", "") + reason)
    }

    companion object {
        @JvmStatic
        fun precisionTypeName(precisionType: Int?): String {
            return when (precisionType) {
                0 -> c_2.g("", "")
                1 -> c_2.g("", "")
                2 -> c_2.g("", "")
                3 -> c_2.g("", "")
                else -> c_2.g("", "")
            }
        }
    }

    fun countClick(context: Context) {
        val flagKey = c_2.g("", "")
        var flagFound = false
        var clicksCounted = false
        // Flag lookup: remote config JSON first, then the locally stored config JSON
        if (Config.isRemoteConfigReady(context)) {
            try {
                val remoteKey = if (TextUtils.isEmpty("")) c_2.g("", "") else ""
                val remoteJson = Config.getString(remoteKey, "")
                if (!TextUtils.isEmpty(remoteJson)) {
                    val json = JSONObject(remoteJson)
                    if (json.has(flagKey)) {
                        clicksCounted = json.optBoolean(flagKey, false)
                        flagFound = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!flagFound) {
            val localJson = Config.localConfigJson(context)
            // An empty local config, a parse error or a missing key all mean that clicks are not
            // counted.
            clicksCounted = if (localJson != "") {
                try {
                    val json = JSONObject(localJson)
                    if (json.has(flagKey)) json.optBoolean(flagKey, false) else false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        if (clicksCounted) {
            val pref = PrefsStore.getPrefs(context)
            val clicks = pref.getInt(c_2.g("", ""), 0)

            // This is a read-modify-write: for example, a stored 3 becomes 4 and 4 is logged.
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            pref.edit().putInt(c_2.g("", ""), clicks + 1).apply()
            AdsConfigurator.logMessage(context, getAdType() + c_2.g("", "") + (clicks + 1))
        }
    }

    @Throws(JSONException::class)
    fun buildPaidEventJson(value: AdValue, adUnitId: String, network: String, responseId: String): JSONObject {
        val json = JSONObject()
        json.put(c_2.g("", ""), "${getAdType()}_${adUnitId}${c_2.g("", "")}")
        json.put(c_2.g("", ""), c_2.g("", ""))
        json.put(c_2.g("", ""), responseId)
        json.put(c_2.g("", ""), network)
        json.put(c_2.g("", ""), "")
        json.put(c_2.g("", ""), "")
        json.put(c_2.g("", ""), "")
        json.put(c_2.g("", ""), "")
        // Converts micros to currency units: for example, 2500 micros becomes 0.0025.
        json.put(c_2.g("", ""), (value.valueMicros / 1000000.0))
        // The ad unit id gets the current epoch milliseconds appended, so events from the same
        // unit in different milliseconds get different values.
        json.put(c_2.g("", ""), StringBuilder(adUnitId).append(System.currentTimeMillis()).toString())
        json.put(c_2.g("", ""), value.currencyCode)
        json.put(c_2.g("", ""), c_2.g("", ""))

        return json
    }

    fun reportPaidEvent(context: Context, value: AdValue, adUnitId: String, network: String, responseId: String) {
        c_2.g("", "")
        try {
            // Read the reporting state from config once
            if (enabledState == -1) {
                enabledState = Config.getInt(context, null, c_2.g("", ""), 0)
            }
            if (enabledState == 0) {
                // Firebase revenue event
                val bundle = Bundle()
                bundle.putDouble(c_2.g("", ""), value.valueMicros / 1000000.0)
                bundle.putString(c_2.g("", ""), c_2.g("", ""))
                bundle.putString(c_2.g("", ""), adUnitId)
                bundle.putString(c_2.g("", ""), responseId)
                bundle.putString(c_2.g("", ""), precisionTypeName(value.precisionType))
                bundle.putString(c_2.g("", ""), network)

                FirebaseAnalytics.getInstance(context).logEvent(c_2.g("", ""), bundle)
                // The same bundle is logged under a second event name when the PrefsStore flag is
                // set.
                if (PrefsStore.getFlag(context)) FirebaseAnalytics.getInstance(context).logEvent(c_2.g("", ""), bundle)

                c_2.g("", "")
                val callbacks = AdsConfigurator.callbacks
                // Both app callbacks are optional, and the JSON is built only when onJson is set.
                callbacks.onEvent?.invoke(context, bundle)
                // Expose plain JSON event
                callbacks.onJson?.let { cb ->
                    val json = buildPaidEventJson(value, adUnitId, network, responseId)
                    c_2.g("", "")
                    cb.invoke(json)
                }

                // Report to analytics
                AnalyticsReporter.trackAdRevenue(context, bundle)
            }
        } catch (t: Throwable) {
            // Catching Throwable keeps failures out of the ad callback, but a failure in any
            // earlier step also skips every step after it, including AnalyticsReporter.
            t.printStackTrace()
        }
    }

    /**
     * Returns true only when the limit flag is enabled, the stored timestamp formats to the same
     * string as now, and the stored click count has reached the configured maximum.
     */
    fun isDailyLimitReached(context: Context): Boolean {
        val flagKey = c_2.g("", "")
        var flagFound = false
        var limitEnabled = false
        // Flag lookup: remote config JSON first, then the locally stored config JSON
        if (Config.isRemoteConfigReady(context)) {
            try {
                val remoteKey = if (TextUtils.isEmpty("")) c_2.g("", "") else ""
                val remoteJson = Config.getString(remoteKey, "")
                if (!TextUtils.isEmpty(remoteJson)) {
                    val json = JSONObject(remoteJson)
                    if (json.has(flagKey)) {
                        limitEnabled = json.optBoolean(flagKey, false)
                        flagFound = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!flagFound) {
            val localJson = Config.localConfigJson(context)
            limitEnabled = if (localJson != "") {
                try {
                    val json = JSONObject(localJson)
                    if (json.has(flagKey)) json.optBoolean(flagKey, false) else false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            } else {
                false
            }
        }
        if (limitEnabled) {
            val pref = PrefsStore.getPrefs(context)
            val lastLimitReachedDayMillis = pref.getLong(c_2.g("", ""), 0)
            val current = System.currentTimeMillis()
            val sdf = SimpleDateFormat(c_2.g("", ""), Locale.ENGLISH)
            val lastLimitReachedDayStr = sdf.format(Date().apply { time = lastLimitReachedDayMillis })
            val currentDayStr = sdf.format(Date().apply { time = current })
            // A mismatch resets the count to 0, stores the current time and reports no limit, so
            // this check also writes preferences.
            if (lastLimitReachedDayStr != currentDayStr) {
                pref.edit().putInt(c_2.g("", ""), 0).apply()
                pref.edit().putLong(c_2.g("", ""), System.currentTimeMillis()).apply()
                return false
            }
            val clicks = pref.getInt(c_2.g("", ""), 0)
            AdsConfigurator.logMessage(context, getAdType() + c_2.g("", "") + clicks)
            // The maximum defaults to 10 when config has no value: with 10, a count of 9 returns
            // false and a count of 10 returns true.
            var maxPerDay = 10
            if (TextUtils.isEmpty("")) {
                maxPerDay = Config.getInt(context, null, c_2.g("", ""), 10)
            } else {
                maxPerDay = Config.getInt(context, "", c_2.g("", ""), 10)
            }
            if (clicks >= maxPerDay) {
                return true
            }
        }
        return false
    }
}
