package androidx.activity

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

/** The app's UI helpers under the short name its callers use; the logic is in [AppUtils]. */
object z_2 {
    /** The logger. */
    object h {
        fun l(message: String) = AppUtils.logDebug(message)
        fun y(message: String, throwable: Throwable?) = AppUtils.logWarning(message, throwable)
    }

    @JvmStatic fun h(view: View): Boolean = AppUtils.isThrottleExpired(view)
    @JvmStatic fun <T : View> i(view: T, block: (T) -> Unit) = AppUtils.setThrottledClickListener(view, block)
    @JvmStatic fun m(context: Context, dp: Float): Int = AppUtils.dpToPx(context, dp)
    @JvmStatic fun o(context: Context): Int = AppUtils.applySavedLanguage(context)
    @JvmStatic fun p(owner: LifecycleOwner): LifecycleCoroutineScope = AppUtils.getLifecycleScope(owner)
    @JvmStatic fun r(feature: String): Boolean = AppUtils.isFeatureEnabled(feature)
    @JvmStatic fun u(context: Context): Int = AppUtils.getOrientedScreenHeight(context)

    @JvmField val l = AppUtils.titleAttrs
    @JvmField val m = AppUtils.roundedViewAttrs
    @JvmField val n = AppUtils.arrowViewAttrs
    @JvmField val o = AppUtils.pageAttrs
    @JvmField val p = AppUtils.cornerRadiusAttrs
}

/** The throttled click listener of [AppUtils], as an extension. */
fun <T : View> T.setThrottledClickListener(block: (T) -> Unit) = AppUtils.setThrottledClickListener(this, block)
