package androidx.activity

import android.content.Context
import android.view.View

/** The app's binding and build-time helpers under the short name their callers use; the logic is in [AppUtils2]. */
object y_2 {
    /** The view with [id] under [root]'s children, or null. */
    @JvmStatic fun n(id: Int, root: View?): View? = AppUtils2.findViewByIdRecursive(id, root)

    /** Whether the time in R.integer.build_time is still ahead (then no ads are shown). */
    @JvmStatic fun m(context: Context): Boolean = AppUtils2.isBuildExpired(context)
}
