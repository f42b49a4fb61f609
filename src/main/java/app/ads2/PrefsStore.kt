package app.ads2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.internal.c_2.g

object PrefsStore {
  private var prefs: SharedPreferences? = null
  private var prefsEditor: SharedPreferences.Editor? = null
  private var cachedFlag: Boolean? = null

  fun getPrefs(ctx: Context): SharedPreferences {
    if (prefs == null) {
      prefs = ctx.getSharedPreferences(g("", ""), Context.MODE_PRIVATE)
    }
    return prefs!!
  }

  fun getFlag(ctx: Context): Boolean {
    cachedFlag?.let {
      return it
    }
    val value = getPrefs(ctx).getBoolean(g("", ""), false)
    cachedFlag = value
    return value
  }

  fun saveFloat(ctx: Context, value: Float) {
    if (prefsEditor == null) prefsEditor = getPrefs(ctx).edit()
    prefsEditor!!.putFloat(g("", ""), value).apply()
  }
}
