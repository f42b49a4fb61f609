package dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/** The update check's offer: the new version's title and text, with a button that opens its download address. */
object DialogHelper {
    @JvmStatic
    fun show(activity: Activity, title: String, message: String, url: String, version: Int, force: Boolean) {
        // A forced update cannot be dismissed with back or an outside tap.
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(!force)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        // Only an optional update gets a cancel button.
        if (!force) builder.setNegativeButton(android.R.string.cancel, null)
        builder.show()
    }
}
