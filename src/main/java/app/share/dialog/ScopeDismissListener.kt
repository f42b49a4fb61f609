/*
 * When a MusicPickDialog is dismissed, this listener passes the picker's selected value to the
 * callback, stops MusicPlayer and cancels the picker's coroutine scope, in that order.
 */
package app.share.dialog

import android.content.DialogInterface
import app.analytics.MusicPlayer
import kotlinx.coroutines.cancel

class ScopeDismissListener(
    private val action: (Boolean) -> Unit,
    private val picker: MusicPickDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        action.invoke(picker.selected)
        MusicPlayer.stop()
        picker.scope.cancel()
    }
}
