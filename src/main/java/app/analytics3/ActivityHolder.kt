/*
 * Shared slot for the current activity; lifecycle callbacks set and clear it.
 */
package app.analytics3

import android.annotation.SuppressLint
import android.app.Activity

@SuppressLint("StaticFieldLeak")
object ActivityHolder {

    var currentActivity: Activity? = null
}
