/*
 * Host operations: reading a setting, checking a permission, setting a user property and flushing.
 */
package app.analytics3

import android.app.Application
import android.content.Context

interface PluginHost {

    fun getSetting(application: Application?, key: String): String?

    fun hasPermission(context: Context, key: String): Boolean

    fun setUserProperty(application: Application, key: String)

    fun flush()
}
