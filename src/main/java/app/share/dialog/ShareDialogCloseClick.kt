package app.share.dialog

import android.view.View

internal class ShareDialogCloseClick(val dialog: SoundPermissionDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
