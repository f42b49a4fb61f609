package app.ads2

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.c_2.g
import debug.DebugFlags

object AnalyticsReporter {

  private val TAG = g("", "")

  fun trackAdRevenue(ctx: Context, bundle: Bundle) {
    val revenueCurrent = bundle.getDouble(g("", "")).toFloat()
    val revenueCached = PrefsStore.getPrefs(ctx).getFloat(
      g("", ""),
      0.0f
    )
    val revenueTotal = revenueCached + revenueCurrent
    val logMessage =
      g("", "") +
              revenueCached +
              g("", "") +
              revenueCurrent +
              g("", "") +
              revenueTotal
    if (DebugFlags.enabled) Log.e(TAG, logMessage)

    // Revenue is accumulated until it reaches this amount, then reported at once
    val revenueThreshold = 0.01
    if (revenueTotal.toDouble() >= revenueThreshold) {
      val evBundle =
        Bundle().apply {
          putDouble(g("", ""), revenueTotal.toDouble())
          putString(g("", ""), g("", ""))
        }
      logEvent(ctx, evBundle, g("", ""))
      PrefsStore.saveFloat(ctx, 0.0f)
      if (PrefsStore.getFlag(ctx)){
        logEvent(ctx, evBundle, g("", ""))
      }
    } else {
      PrefsStore.saveFloat(ctx, revenueTotal)
    }
  }

  fun logEvent(ctx: Context, bundle: Bundle, event: String) {
    FirebaseAnalytics.getInstance(ctx).logEvent(event, bundle)

    val logMessage =
      g("", "") +
              event +
              g("", "") +
              bundle
    if (DebugFlags.enabled) Log.e(TAG, logMessage)
  }
}
