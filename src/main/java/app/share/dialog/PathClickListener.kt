/*
 * Does nothing until a GIF has been saved. Then it asks a viewer app for the image/gif with read
 * access granted on the Uri.
 */
package app.share.dialog

import android.content.Intent
import android.view.View

/** Opens the saved GIF in a viewer. */
internal class PathClickListener(val dialog: ShareMarqueeDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val uri = dialog.savedUri ?: return
        try {
            dialog.activity.startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/gif").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: Exception) {
            // When no viewer app exists, the exception is only printed.
            e.printStackTrace()
        }
    }
}
