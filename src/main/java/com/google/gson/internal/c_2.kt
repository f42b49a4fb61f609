package com.google.gson.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The app's own string helper that the shrinker left in Gson's package. [g] hands its first argument back unchanged:
 * the hidden strings stay hidden (no decoding). [i] and [f] read the app's settings flows.
 */
object c_2 {
  @JvmStatic
  fun g(data: String, key: String): String = data

  suspend fun <T> i(flow: Flow<T>): T = flow.first()

  suspend fun <T> f(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }
}
