/*
 * Click handler for an image view that dismisses its SoundPermissionDialog and ignores which view
 * was clicked.
 */
package app.share.dialog

import androidx.appcompat.widget.AppCompatImageView

internal class DismissImageAction(val dialog: SoundPermissionDialog) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        dialog.dismiss()
    }
}
