/*
 * Reports one throwable to the crash manager along with app info collected into a new map.
 */
package crash.feedback

class HandleExceptionAction(
    private val manager: CrashManager,
    private val exception: Throwable
) {
    fun run() {
        try {
            val appInfo = mutableMapOf<String, Any?>().also(manager::collectAppInfo)
            manager.reportCrash(exception, appInfo)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
