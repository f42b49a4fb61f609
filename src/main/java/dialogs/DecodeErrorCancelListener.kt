package dialogs

import android.content.DialogInterface
import android.os.Process

/** Cancel on the decode-error dialog: the app cannot run, so its process ends. */
class DecodeErrorCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // Ends the process outright; no further activity callbacks run after this.
        Process.killProcess(Process.myPid())
    }
}
