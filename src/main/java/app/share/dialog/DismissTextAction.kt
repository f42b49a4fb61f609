/*
 * Text view click handler that dismisses its FontPickerDialog.
 */
package app.share.dialog

import android.widget.TextView

internal class DismissTextAction(val dialog: FontPickerDialog) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        dialog.dismiss()
    }
}
