/*
 * Reads the status bar height from a system dimension resource and adds it to a view's top margin
 * or top padding, with short aliases for these calls. It also lets a window draw behind a
 * transparent status bar.
 */
package app.analytics

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.WindowCompat
import com.google.gson.internal.c_2

object EdgeToEdgeHelper {
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(
            c_2.g("", ""),
            c_2.g("", ""),
            c_2.g("", "")
        )

        // getIdentifier returns 0 when no resource matches, so the height falls back to 0 and the
        // helpers add nothing.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun applyStatusBarTopMargin(view: View?) {
        if (view != null) {
            val height = getStatusBarHeight(view.context)
            val params = view.layoutParams

            if (params is ViewGroup.MarginLayoutParams) {
                // The height is added to the existing margin, so a second call on the same view
                // doubles the offset; other layout params get no margin but are still reassigned,
                // which requests a new layout.
                params.topMargin += height
            }

            view.layoutParams = params
        }
    }

    fun applyStatusBarPadding(view: View?) {
        if (view != null) {
            val height = getStatusBarHeight(view.context)
            // Like the margin version, the padding accumulates on repeated calls, and the other
            // three sides keep their values.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop + height,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }

    fun topInset(context: Context): Int = getStatusBarHeight(context)

    fun applyInsets(view: View?) = applyStatusBarPadding(view)

    fun fitInsets(view: View?) = applyStatusBarTopMargin(view)

    // Content is laid out under a transparent status bar
    fun applyEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
    }
}
