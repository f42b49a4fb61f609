/*
 * Dismiss listener that turns the shared confirmed flag into a single call on the dialog's
 * listener, if one is set.
 */
package app.share.dialog

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class StorageDismissListener(
    private val confirmed: Ref.BooleanRef,
    private val storage: StoragePermissionDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (confirmed.element) storage.listener?.onAllow() else storage.listener?.cancel()
    }
}
