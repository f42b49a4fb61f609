/*
 * Dismisses the share dialog when its view is clicked.
 */
package app.share.dialog

import android.view.View

internal class CloseClickListener(val dialog: ShareMarqueeDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
