/*
 * Provides a centre native ad slot whose ad unit id depends on the value that
 * ConnectionTypeProvider.getCountryCode returns. getAdUnitId compares that value with three
 * strings produced by c_2.g, and each match has its own AdConfig id and server key. Any other
 * value falls back to the default pair. In every branch, a non-empty map from c_2.getAdIdMap
 * overrides the built-in id with its first value. The init block installs a listener that reports
 * load success or failure through AnalyticsHub and runs pendingCallback on a click.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.AppUtils2
import androidx.datastore.preferences.protobuf.AdEventListener
import com.google.gson.internal.c_2
import config.AdConfig
import app.locale.ConnectionTypeProvider
import jaltelor.led.scroller.ledbanner.R
import app.analytics3.AnalyticsHub

@SuppressLint("StaticFieldLeak")
object CardAdsNewMainCenter : BaseAd() {

    override fun getAdUnitId(context: Context): String {
        var adId: String

        // Returns an empty ad unit id whenever AppUtils2.isBuildExpired(context) is true; no connection lookup or
        // remote map is consulted in that case.
        return if (AppUtils2.isBuildExpired(context)) {
            ""
        } else {
            // The when compares by string equality, so a null or unrecognised value takes the else
            // branch and gets AdConfig.adIdDefault or its remote replacement.
            val connectionType = ConnectionTypeProvider.getCountryCode(context)

            // Every group passes the same app key, and only the server key changes between
            // branches.
            val fallbackAdIdServerKey = AdConfig.getAppKey()

            when (connectionType) {
                c_2.g("EFM=", "EHEFc9nM") -> {
                    adId = AdConfig.adIdGroup0
                    val networkMapGroup0 = c_2.getAdIdMap(
                        context,
                        fallbackAdIdServerKey,
                        AdConfig.group0ServerKey
                    )
                    if (networkMapGroup0.isNotEmpty()) {
                        adId = networkMapGroup0.values.first()
                    }
                }
                c_2.g("DlI=", "pSBJm6LI") -> {
                    adId = AdConfig.adIdGroup1
                    val networkMapGroup1 = c_2.getAdIdMap(
                        context,
                        fallbackAdIdServerKey,
                        AdConfig.group1ServerKey
                    )
                    if (networkMapGroup1.isNotEmpty()) {
                        adId = networkMapGroup1.values.first()
                    }
                }
                c_2.g("KFI=", "xAQdwkEC") -> {
                    adId = AdConfig.adIdGroup2
                    val networkMapGroup2 = c_2.getAdIdMap(
                        context,
                        fallbackAdIdServerKey,
                        AdConfig.group2ServerKey
                    )
                    if (networkMapGroup2.isNotEmpty()) {
                        adId = networkMapGroup2.values.first()
                    }
                }
                else -> {
                    adId = AdConfig.adIdDefault
                    val networkMap = c_2.getAdIdMap(context, fallbackAdIdServerKey, AdConfig.defaultServerKey)
                    if (networkMap.isNotEmpty()) {
                        adId = networkMap.values.first()
                    }
                }
            }
            // Each of the four branches assigns adId before reaching here, so the value returned
            // is always one of the group ids or a map value.
            adId
        }
    }

    override fun getAdTag(): String = c_2.g("KF8kYSFn", "bLfHOJtj")

    override fun getCardLayout() = R.layout.ad_native_card
    override fun getBannerLayout() = R.layout.ad_native_banner

    /**
     * This callback is read only at click time, so the latest assignment wins, and a null value
     * makes a click do nothing here.
     */
    var pendingCallback: (() -> Unit)? = null

    /**
     * Runs once, when the object is first accessed, and assigns BaseAd's adListener, so this
     * listener replaces any listener set before.
     */
    init {
        adListener = object : AdEventListener() {
            override fun onAdFailedToLoad(error: String) {
                // The boolean marks the outcome: false here and true in onAdLoaded, with an empty
                // trailing lambda in both.
                AnalyticsHub.reporter?.logScreenOnMain(c_2.g("D18cZT5fAWw=", "3WTGkikN"), false) {}
            }

            override fun onAdLoaded(context: Context) {
                AnalyticsHub.reporter?.logScreenOnMain(c_2.g("D18cZT5fAWw=", "6XyLdsUx"), true) {}
            }

            override fun onAdClicked() {
                pendingCallback?.invoke()
            }
        }
    }
}
