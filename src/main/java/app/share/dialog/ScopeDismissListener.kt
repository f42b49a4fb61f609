package app.share.dialog

import android.content.DialogInterface
import app.analytics.MusicPlayer
import kotlinx.coroutines.cancel

class ScopeDismissListener(
    private val action: (Boolean) -> Unit,
    private val scope: MusicPickDialog
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        action.invoke(scope.selected)
        MusicPlayer.stop()
        scope.scope.cancel()
    }
}
