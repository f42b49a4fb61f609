package app.security

import android.content.Context
import com.google.gson.internal.c_2

/** The secret the purchase report is encrypted with: one of the app's hidden strings. */
object KeyProvider {
    fun getKey(context: Context): String = c_2.g("", "")
}
