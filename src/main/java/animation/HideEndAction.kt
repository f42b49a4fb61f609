package animation

import android.view.View

/** End action of a collapse: the view is gone. */
class HideEndAction(private val view: View) : Runnable {
    override fun run() {
        // Gone rather than invisible, so the collapsed view gives up its layout space.
        view.visibility = View.GONE
    }
}
