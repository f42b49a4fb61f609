package config

import android.content.Context
import androidx.activity.AppUtils2
import com.google.gson.internal.c_2

/**
 * The app's ad-unit table: each placement's compiled-in unit id and the server key under which the config may
 * replace it ([c_2.getAdIdMap]). The ids and keys are hidden strings, as the code keeps them.
 */
object AdConfig {
    /**
     * c_2.g passes its first argument through, so every value here is that argument as written.
     */
    val value: String = c_2.g("", "")

    // native placements
    val adIdDefault: String = c_2.g("", "")
    val adIdGroup0: String = c_2.g("", "")
    val adIdGroup1: String = c_2.g("", "")
    val adIdGroup2: String = c_2.g("", "")
    val bannerUsAdId: String = c_2.g("", "")
    val guideUsAdId: String = c_2.g("", "")
    val defaultAdUnit: String = c_2.g("", "")
    val fullNativeAdId: String = c_2.g("", "")
    val homeAdIdA: String = c_2.g("", "")
    val homeAdIdB: String = c_2.g("", "")
    /**
     * Each ServerKey names the entry in the config table that may replace the matching compiled-in
     * id.
     */
    val bannerServerKey: String = c_2.g("", "")
    val defaultServerKey: String = c_2.g("", "")
    val fullNativeServerKey: String = c_2.g("", "")
    val group0ServerKey: String = c_2.g("", "")
    val group1ServerKey: String = c_2.g("", "")
    val group2ServerKey: String = c_2.g("", "")
    val guideServerKey: String = c_2.g("", "")
    val homeServerKeyA: String = c_2.g("", "")
    val homeServerKeyB: String = c_2.g("", "")

    // the splash ad, by connection group
    val adIdA: String = c_2.g("", "")
    val adIdB: String = c_2.g("", "")
    val adIdC: String = c_2.g("", "")
    val adIdD: String = c_2.g("", "")
    val adIdE: String = c_2.g("", "")
    val adIdF: String = c_2.g("", "")
    val adIdG: String = c_2.g("", "")
    val adIdH: String = c_2.g("", "")
    val adIdI: String = c_2.g("", "")
    val adIdJ: String = c_2.g("", "")
    val adIdK: String = c_2.g("", "")
    val keyA: String = c_2.g("", "")
    val keyB: String = c_2.g("", "")
    val keyC: String = c_2.g("", "")
    val keyD: String = c_2.g("", "")
    val keyE: String = c_2.g("", "")
    val keyF: String = c_2.g("", "")
    val keyG: String = c_2.g("", "")
    val keyH: String = c_2.g("", "")
    val keyI: String = c_2.g("", "")
    val keyJ: String = c_2.g("", "")
    val keyK: String = c_2.g("", "")
    val keyDefault: String = c_2.g("", "")

    // full-screen formats
    val appOpenDefaultId: String = c_2.g("", "")
    val appOpenAltDefaultId: String = c_2.g("", "")
    val appOpenServerKey: String = c_2.g("", "")
    val appOpenAltServerKey: String = c_2.g("", "")
    val interstitialDefaultId: String = c_2.g("", "")
    val interstitialAltDefaultId: String = c_2.g("", "")
    val interstitialServerKey: String = c_2.g("", "")
    val interstitialAltServerKey: String = c_2.g("", "")
    private val adId: String = c_2.g("", "")
    private val serverKey: String = c_2.g("", "")
    private val nativeAdId: String = c_2.g("", "")
    private val nativeServerKey: String = c_2.g("", "")

    /** The config entry that holds the unit table (under each of the names its callers use). */
    fun getAppKey(): String = c_2.g("", "")

    /**
     * keyPrefix, configKey and getServerUrl all return the same entry name as getAppKey, so
     * changing one changes all.
     */
    fun keyPrefix(): String = getAppKey()

    fun configKey(): String = getAppKey()

    fun getServerUrl(): String = getAppKey()

    fun getMode(): String = c_2.g("", "")

    /**
     * Config.getString always returns its fallback, and getAdIdMap turns an empty entry into an
     * empty map. The compiled-in id is therefore used unless the build gate is closed, which gives
     * an empty string.
     */
    fun getAdId(context: Context): String = unitId(context, adId, serverKey)

    /**
     * The same resolution as getAdId, using the native pair. The private id and key are reachable
     * only through these two calls.
     */
    fun getNativeAdUnitId(context: Context): String = unitId(context, nativeAdId, nativeServerKey)

    /** Empty while the build-time gate is closed; otherwise the config's first id, else [default]. */
    private fun unitId(context: Context, default: String, serverKey: String): String =
        if (AppUtils2.isBuildExpired(context)) "" else c_2.getAdIdMap(context, getAppKey(), serverKey).values.firstOrNull() ?: default
}
