/*
 * Click handler for any View that dismisses its MusicPickDialog.
 */
package app.share.dialog

import android.view.View

internal class DismissSheetViewAction(val dialog: MusicPickDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
