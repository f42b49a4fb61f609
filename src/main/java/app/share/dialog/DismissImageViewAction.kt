/*
 * Click handler for an image view that dismisses the given MusicPickDialog; the clicked view is
 * not used.
 */
package app.share.dialog

import androidx.appcompat.widget.AppCompatImageView

internal class DismissImageViewAction(val dialog: MusicPickDialog) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        dialog.dismiss()
    }
}
