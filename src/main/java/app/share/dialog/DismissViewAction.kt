/*
 * Click handler for any View that dismisses its FontPickerDialog.
 */
package app.share.dialog

import android.view.View

internal class DismissViewAction(val dialog: FontPickerDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
