package startup

import android.content.Context
import android.content.SharedPreferences
import app.context.AppContextProvider

/** Where the launcher notes that the app has been started before ([firstLaunchKey] false) and when it first was. */
object FirstLaunchPrefs {
    const val firstLaunchKey = "firstLaunchKey"

    /**
     * Uses the app context, so it works before any activity exists; the file name is fixed.
     */
    fun getPreferences(): SharedPreferences =
        AppContextProvider.appContext.getSharedPreferences("FirstLaunchPrefs", Context.MODE_PRIVATE)
}
