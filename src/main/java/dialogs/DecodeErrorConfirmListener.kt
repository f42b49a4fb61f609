package dialogs

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

/** OK on the decode-error dialog: opens the app's store page to reinstall it, and closes the launcher. */
class DecodeErrorConfirmListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            // A market: link needs a store app. Without one, the exception is logged and the
            // launcher still finishes.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        activity.finish()
    }
}
