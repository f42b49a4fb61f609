package debug

import android.content.Intent
import app.activity.ActivityStack
import jaltelor.led.scroller.ledbanner.activities.debug.DebugActivity

/** The settings screen's version row: opens the debug screen over the activity on top. */
object DebugPanel {
    fun onVersionClick() {
        // Reads the stack under its class lock; does nothing when no activity is open.
        val activity = synchronized(ActivityStack::class.java) { ActivityStack.activities.lastOrNull() } ?: return
        activity.startActivity(Intent(activity, DebugActivity::class.java))
    }
}
