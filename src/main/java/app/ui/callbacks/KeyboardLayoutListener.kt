package app.ui.callbacks

import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity

class KeyboardLayoutListener(
    val activity: FeedbackActivity,
    val state: Ref.IntRef,
) : ViewTreeObserver.OnGlobalLayoutListener {
    // Scrolls down when the input grows while the cursor sits at the end of the text.
    override fun onGlobalLayout() {
        val height = activity.binding.messageInput.height
        val text = activity.binding.messageInput.text
        val lastSelection = text != null && activity.binding.messageInput.selectionEnd == text.length
        if (height != 0 && height != state.element && lastSelection) {
            if (state.element != 0) {
                activity.scrollToBottom()
            }
            state.element = height
        }
    }
}
