/*
 * Click handler that marks the shared flag as confirmed and then closes the storage dialog.
 */
package app.share.dialog

import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.internal.Ref

internal class ConfirmFlagAction(
    private val confirmed: Ref.BooleanRef,
    private val storage: StoragePermissionDialog
) :
    (AppCompatTextView) -> Unit {
    override fun invoke(view: AppCompatTextView) {
        // This must come before dismiss(), because the dismiss listener reads this same flag.
        confirmed.element = true
        storage.dismiss()
    }
}
