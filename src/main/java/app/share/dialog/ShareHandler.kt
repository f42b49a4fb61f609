package app.share.dialog

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.view.isVisible
import jaltelor.led.scroller.ledbanner.R

/** The share dialog's timed steps on the main thread: the buttons' dots, taking a failed save back, closing. */
class ShareHandler(private val dialog: ShareMarqueeDialog) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        // The message codes are the dialog's own fields; an unknown code is ignored.
        when (msg.what) {
            dialog.saveDotsMsg -> dialog.animateSaveDots(false)
            dialog.shareDotsMsg -> dialog.animateShareDots(false)
            // the save did not happen: the button is usable again, with its label
            dialog.saveFailedMsg -> dialog.binding.run {
                // Drops the queued dot step so it cannot show the dots again once they are hidden.
                removeMessages(dialog.saveDotsMsg)
                saveButton.isEnabled = true
                saveButtonProgress.isVisible = false
                saveButtonText.alpha = 1f
                saveButtonText.setText(R.string.share_save)
                saveButtonDots.isVisible = false
            }
            dialog.dismissMsg -> dialog.dismiss()
        }
    }
}
