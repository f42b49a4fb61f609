package app.ui.callbacks

import android.media.MediaPlayer
import androidx.activity.AppUtils
import kotlinx.coroutines.launch
import jaltelor.led.scroller.ledbanner.activities.SplashActivity

class MediaInfoListener(
    private val activity: SplashActivity
) : MediaPlayer.OnInfoListener {

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            AppUtils
                .getLifecycleScope(activity)
                .launch { activity.animateLogo(activity) }
            return true
        }

        return false
    }
}
