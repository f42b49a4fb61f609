package app.ads2

import android.content.Context
import android.provider.Settings
import android.util.Log
import app.analytics2.HashUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.gson.internal.c_2.g
import debug.DebugFlags
import hooks.TraceHooks
import java.util.Locale

object AdsConfigurator {
  private val TAG = g("JGRrbCtn", "q8MlNc4a")

  val callbacks = TraceHooks(2)

  fun logMessage(ctx: Context?, message: String) {
    if (DebugFlags.enabled) Log.e(TAG, message)
    if (ctx != null) callbacks.logTracer?.invoke(ctx, message)
  }

  fun reportError(ctx: Context?, t: Throwable) {
    t.printStackTrace()
    callbacks.handleErrorHook?.invoke(ctx, t)
  }

  fun applyRequestConfiguration(ctx: Context) {
    val settingValue: String =
      Settings.Secure.getString(
      ctx.contentResolver,
      g("EG5Xcl1pUl8cZA==", "kFq326Vo")
    )
    val testDeviceId = HashUtils.sha1Hex(settingValue).uppercase(Locale.getDefault())
    val testIds = listOf(testDeviceId)
    val requestConfiguration =
      RequestConfiguration.Builder()
        .apply {
          setTestDeviceIds(testIds)
        }.build()
    MobileAds.setRequestConfiguration(requestConfiguration)
  }
}
