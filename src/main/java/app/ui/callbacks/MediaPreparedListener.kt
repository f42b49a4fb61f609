package app.ui.callbacks

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref
import jaltelor.led.scroller.ledbanner.activities.SplashActivity

class MediaPreparedListener(
    private val readyFlag: Ref.BooleanRef,
    private val activity: SplashActivity
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        if (readyFlag.element) {
            activity.binding.videoView.alpha = 0f
            activity.binding.logoView.alpha = 1f
        } else {
            mp.start()
        }
    }
}
