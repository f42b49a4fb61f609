/*
 * Dismisses the sound permission dialog on a click of its view.
 */
package app.share.dialog

import android.view.View

internal class DismissSoundBgAction(val dialog: SoundPermissionDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
