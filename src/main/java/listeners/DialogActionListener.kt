package listeners

import android.app.Activity
import android.content.DialogInterface

/** A dialog button's action on its activity: kind 2 (OK on the launcher's low-storage notice) closes it. */
class DialogActionListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 2) {
            // Only kind 2 acts, and it finishes the activity whichever button was pressed.
            activity.finish()
        }
    }
}
