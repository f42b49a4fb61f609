/*
 * Image-view click handler that closes the MusicPickDialog it was built with, whatever view was
 * clicked.
 */
package app.share.dialog

import androidx.appcompat.widget.AppCompatImageView

internal class DismissSheetImageAction(val dialog: MusicPickDialog) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        dialog.dismiss()
    }
}
