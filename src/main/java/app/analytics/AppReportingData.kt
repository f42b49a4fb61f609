package app.analytics

import android.widget.Toast
import app.context.AppContextProvider

object AppReportingData {
    /** A debug toast, shown only while debug logging is on. */
    fun showToast(message: String) {
        // Nothing is shown before the application is known, or while logs are off.
        val app = AppContextProvider.application ?: return
        if (AppContextProvider.sendLogs) Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
    }
}
