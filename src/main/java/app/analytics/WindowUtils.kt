package app.analytics

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams

/** Window set-ups of the full-screen pages. */
object WindowUtils {
    /** Lays the page out behind the system bars, which become see-through. */
    fun setup(window: Window) {
        // Content now draws under the bars; views that must stay clear of them use
        // applyWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    fun setupWindowInsets(window: Window) = setup(window)

    /** Hides the system bars; a swipe brings them back for a while. */
    fun applyFullScreen(window: Window) {
        WindowCompat.getInsetsController(window, window.decorView).run {
            hide(WindowInsetsCompat.Type.systemBars())
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    /** Keeps [view] below the status bar of a page laid out behind it: its top margin grows by the bar's height. */
    fun applyWindowInsets(view: View) {
        // The layout's own margin is read once, before any insets, so repeated inset passes give
        // margin plus bar height instead of piling up.
        val top = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = top + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
