package initializer

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's start-up initialization: the launcher calls [init] once it has set its start-up work going, and the
 * [Listener]s that the Application registered then run theirs.
 */
object StartupInitializer {
    interface Listener {
        fun onInitialized()
    }

    /**
     * Listeners can be added while init is iterating without a ConcurrentModificationException,
     * but a running pass does not see them.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        listeners += listener
    }

    /**
     * activity is not passed on. A listener added after init has run is never called.
     */
    fun init(activity: Activity) {
        for (listener in listeners) {
            listener.onInitialized()
        }
    }
}
