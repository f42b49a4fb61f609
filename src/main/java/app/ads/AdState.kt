package app.ads

import app.analytics.IapManager
import android.content.Context
import androidx.activity.AppUtils

internal object AdState {
    var initialized: Boolean = false

    /** Whether a full-screen ad (splash, interstitial, app-open) is on screen. */
    var isShowing: Boolean = false

    init {
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
    }

    /**
     * Returns `true` when ads should be shown: i.e. the build has not expired and the
     * user is not a premium subscriber.
     */
    fun shouldShowAds(context: Context): Boolean {
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        return !AppUtils.isBuildExpired(context) && IapManager.isPremium.value == false
    }
}
