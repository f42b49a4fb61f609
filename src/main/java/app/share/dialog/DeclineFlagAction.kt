/*
 * Click handler that marks the shared flag as declined and then closes the storage dialog.
 */
package app.share.dialog

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref

internal class DeclineFlagAction(
    private val confirmed: Ref.BooleanRef,
    private val storage: StoragePermissionDialog
) :
    (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        // This is written before dismiss(), so the dismiss listener sees false and takes the
        // cancel path.
        confirmed.element = false
        storage.dismiss()
    }
}
