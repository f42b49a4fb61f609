package app.ui.callbacks

import android.content.DialogInterface
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity

class DialogDismissListener(
    private val target: Any,
    private val mode: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val activity = target as NewMainActivity

                activity.isSheetOpen = false
                val binding = activity.binding
                val displayRunnable = Runnable {
                    val currentBinding = activity.binding
                    val bitmap = activity.createBitmap()
                    currentBinding.parallaxBuffer.setImageBitmap(bitmap)
                }
                binding.surfaceView.post(displayRunnable)
            }

            else -> {
                val interstitialCallback = target as Function0<Unit>
                interstitialCallback.invoke()
            }
        }
    }
}
