package app.ui

import android.content.DialogInterface

/**
 * Any dismissal, by button, back or outside tap, reaches onDismiss.
 */
class SheetDismissListener(val sheet: RateDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) { sheet.listener?.onDismiss() }
}
