/*
 * On share, reuses the GIF from an earlier tap. Otherwise it renders one on the activity's
 * lifecycle scope and shares it once done.
 */
package app.share.dialog

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.gif.GifGenHelper
import kotlinx.coroutines.launch

/** Makes the GIF once (kept in sourceUri) and hands it to the share sheet. */
internal class ShareClickListener(val dialog: ShareMarqueeDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // A later tap shares the kept Uri without rendering again.
        dialog.sourceUri?.let {
            dialog.shareImage(it)
            return
        }
        dialog.animateShareDots(true)
        // Metrics are refreshed before the data is read, so the GIF uses the current text.
        dialog.binding.ledMarqueeView.updateTextMetrics()
        val data = dialog.binding.ledMarqueeView.getGifGenData()
        dialog.saveJob = dialog.activity.lifecycleScope.launch {
            dialog.sourceUri = GifGenHelper.genGif(dialog.activity, data, false)
            // Stops the dots messages and restores the button, even when genGif returned null.
            dialog.handler.removeMessages(dialog.shareDotsMsg)
            dialog.binding.run {
                shareButton.isEnabled = true
                shareButtonText.alpha = 1f
                shareButtonDots.isVisible = false
            }
            // A null Uri skips sharing and leaves sourceUri empty, so the next tap tries again.
            dialog.sourceUri?.let { dialog.shareImage(it) }
            dialog.saveJob = null
        }
    }
}
