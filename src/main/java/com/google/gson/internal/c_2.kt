package com.google.gson.internal

import android.content.Context
import config.Config
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * The app's own string and settings helper, in Gson's package. [g] hands its first argument back unchanged:
 * the hidden strings stay hidden (no decoding). [currentValue] and [collectValues] read the app's settings flows.
 * [getAdIdMap] reads an ad-unit map from the app's config.
 */
object c_2 {
  /**
   * Returns data unchanged; key is never read.
   */
  @JvmStatic
  fun g(data: String, key: String): String = data

  /**
   * Suspends until the first value, then stops collecting. It throws NoSuchElementException if the
   * flow completes without emitting.
   */
  suspend fun <T> currentValue(flow: Flow<T>): T = flow.first()

  /**
   * Suspends for as long as the flow emits, and returns only once it completes.
   */
  suspend fun <T> collectValues(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }

  /** The ad-unit ids that the config entry [configKey] (a JSON object) holds under [serverKey], in order; empty when none. */
  fun getAdIdMap(context: Context, configKey: String, serverKey: String): Map<String, String> {
    val ids = LinkedHashMap<String, String>()
    try {
      // An empty config entry, or one without serverKey, gives an empty map rather than an
      // exception.
      val table = JSONObject(Config.getString(configKey, "").ifEmpty { return ids }).optJSONObject(serverKey) ?: return ids
      // Empty values are skipped. LinkedHashMap keeps the JSON key order, so firstOrNull on the
      // values is the first listed id.
      for (name in table.keys()) table.optString(name).takeIf { it.isNotEmpty() }?.let { ids[name] = it }
    } catch (e: Exception) {
      // On malformed JSON the error is logged and the ids gathered so far are returned.
      e.printStackTrace()
    }
    return ids
  }
}
