package crash.feedback

import android.os.Build

/** The feedback library's crash side: gathers what identifies the app and device, and writes a crash to the feedback log. */
class CrashManager {
    fun collectAppInfo(info: MutableMap<String, Any?>) {
        // Does nothing until AppContext.application is set.
        val app = AppContext.application ?: return
        info["package"] = app.packageName
        // versionName may be null; the map accepts null values.
        info["version"] = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        info["model"] = Build.MODEL
        info["os"] = Build.VERSION.RELEASE
    }

    fun reportCrash(exception: Throwable, info: Map<String, Any?>) {
        AppContext.logFulCustom("crash $info: ${exception.stackTraceToString()}")
    }
}
