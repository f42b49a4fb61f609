/*
 * Turns each MediaPlayer and SurfaceHolder callback into a call on the CenterMutedVideoView passed
 * in, so the view's own methods handle all of its playback and surface events. Each adapter holds
 * only that view and keeps no state of its own.
 */
package display

import android.media.MediaPlayer
import android.view.SurfaceHolder
import jaltelor.led.scroller.ledbanner.view.CenterMutedVideoView

// The listeners CenterMutedVideoView sets on its MediaPlayer and its surface; each hands the event to the view.

class VideoSizeHandler(private val view: CenterMutedVideoView) : MediaPlayer.OnVideoSizeChangedListener {
    /**
     * The width and height arguments are not passed on; only the player reaches the view.
     */
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) = view.onVideoSizeChanged(mp)
}

class PreparedHandler(private val view: CenterMutedVideoView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) = view.onPrepared(mp)
}

class CompletionHandler(private val view: CenterMutedVideoView) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) = view.onCompletion(mp)
}

class InfoHandler(private val view: CenterMutedVideoView) : MediaPlayer.OnInfoListener {
    /**
     * The view's answer is returned, and it tells MediaPlayer whether the info event was handled.
     */
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean = view.onInfo(mp, what, extra)
}

class ErrorHandler(private val view: CenterMutedVideoView) : MediaPlayer.OnErrorListener {
    /**
     * The view's answer is returned; when it is false, MediaPlayer goes on to call its completion
     * listener.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = view.onError(mp, what, extra)
}

class BufferingHandler(private val view: CenterMutedVideoView) : MediaPlayer.OnBufferingUpdateListener {
    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) = view.onBufferingUpdate(percent)
}

class SurfaceCallback(private val view: CenterMutedVideoView) : SurfaceHolder.Callback {
    override fun surfaceCreated(holder: SurfaceHolder) = view.onSurfaceCreated(holder)

    /**
     * Only the new height reaches the view; the format and width are dropped.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = view.onSurfaceChanged(height)

    override fun surfaceDestroyed(holder: SurfaceHolder) = view.onSurfaceDestroyed()
}
