package listeners

import android.app.Activity
import android.view.View

/** A click that acts on [activity]; kind 3 goes back. */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 3 leaves the click without effect.
        if (kind == 3) activity.onBackPressed()
    }
}
