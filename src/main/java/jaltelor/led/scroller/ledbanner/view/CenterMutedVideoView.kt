/*
 * Plays a video from a URI on a SurfaceView and exposes it through MediaPlayerControl. The picture
 * is scaled to cover the view and centered by shifting x or y. The MediaPlayer is created only
 * once both a URI and a surface exist, so setVideoURI and onSurfaceCreated each try to open it.
 * Requests made before preparation are kept in targetState and seekWhenPrepared and replayed in
 * onPrepared.
 */
package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.MediaController
import display.BufferingHandler
import display.CompletionHandler
import display.ErrorHandler
import display.InfoHandler
import display.PreparedHandler
import display.SurfaceCallback
import display.VideoSizeHandler
import java.io.IOException

class CenterMutedVideoView(
    context: Context,
    attrs: AttributeSet?
) : SurfaceView(context, attrs, 0, 0), MediaController.MediaPlayerControl {

    private var videoUri: Uri? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var mediaPlayer: MediaPlayer? = null
    private var videoWidth = 0
    private var videoHeight = 0

    private var duration = 0
    private var surfaceHeight = 0

    private var bufferPercentage = 0
    /**
     * 0 means no seek is pending; a nonzero value is applied in onPrepared.
     */
    private var seekWhenPrepared = 0
    private var canPause = false
    private var canSeekBack = false
    private var canSeekForward = false

    /**
     * State codes as set here: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5
     * completed. targetState holds the state callers asked for.
     */
    private var currentState = 0
    private var targetState = 0

    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var infoListener: MediaPlayer.OnInfoListener? = null
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var errorListener: MediaPlayer.OnErrorListener? = null
    /**
     * Receives the scale factor and the x and y offsets from onMeasure; it does nothing by
     * default.
     */
    var scaleChangeListener: (Float, Float, Float) -> Unit = { _, _, _ -> }

    private val videoSizeListener = VideoSizeHandler(this)
    private val preparedHandler = PreparedHandler(this)
    private val completionHandler = CompletionHandler(this)
    private val infoHandler = InfoHandler(this)
    private val errorHandler = ErrorHandler(this)
    private val bufferingHandler = BufferingHandler(this)

    init {
        holder.addCallback(SurfaceCallback(this))
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        currentState = 0
        targetState = 0
    }

    /**
     * True only for states 2 to 5 with a live player.
     */
    val isInPlaybackState: Boolean
        get() = mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1

    private fun openVideo() {
        if (videoUri == null || surfaceHolder == null) return
        // release(false) keeps targetState, so a start requested before the surface existed
        // survives reopening.
        release(false)
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.apply {
                setOnPreparedListener(preparedHandler)
                setOnVideoSizeChangedListener(videoSizeListener)
                setOnCompletionListener(completionHandler)
                setOnErrorListener(errorHandler)
                setOnInfoListener(infoHandler)
                setOnBufferingUpdateListener(bufferingHandler)
                bufferPercentage = 0
                setDataSource(context, videoUri!!)
                setDisplay(surfaceHolder)
                setScreenOnWhilePlaying(true)
                prepareAsync()
                currentState = 1
            }
        } catch (ioe: IOException) {
            // Only IOException and IllegalArgumentException are caught; both set the error state
            // and report through errorHandler, as a player error would.
            currentState = -1
            targetState = -1
            errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        } catch (ex: IllegalArgumentException) {
            currentState = -1
            targetState = -1
            errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        }
    }

    /**
     * Does nothing without a player. Only onSurfaceDestroyed passes true, so losing the surface
     * also drops any pending start.
     */
    private fun release(cleanTargetState: Boolean) {
        mediaPlayer?.run {
            reset()
            release()
            mediaPlayer = null
            currentState = 0
            if (cleanTargetState) targetState = 0
        }
    }

    override fun canPause(): Boolean = canPause

    override fun canSeekBackward(): Boolean = canSeekBack

    override fun canSeekForward(): Boolean = canSeekForward

    override fun getAudioSessionId(): Int = 0

    override fun getBufferPercentage(): Int =
        if (mediaPlayer != null) bufferPercentage else 0

    override fun getCurrentPosition(): Int =
        if (isInPlaybackState) mediaPlayer!!.currentPosition else 0

    override fun getDuration(): Int =
        if (isInPlaybackState) mediaPlayer!!.duration else -1

    override fun isPlaying(): Boolean =
        isInPlaybackState && mediaPlayer!!.isPlaying

    /**
     * Grows one axis past the measured size so the video covers the view while keeping its aspect
     * ratio.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val ratio = videoWidth.toFloat() / videoHeight
            // Example: a 1920x1080 video in a 1080x1920 view gives 1.778 / 0.5625 = 3.16, so width
            // becomes 3413 and x becomes -1166.5, which centers the overflow.
            val scaleFactor = ratio / (widthSize.toFloat() / heightSize)
            if (scaleFactor >= 1.0f) {
                width = (widthSize * scaleFactor).toInt()
                x = (widthSize - width) / 2.0f
            } else {
                height = (heightSize / scaleFactor).toInt()
                y = (heightSize - height) / 2.0f
            }
            // Only the scaled axis's offset changes here; the other axis keeps its previous value.
            scaleChangeListener(scaleFactor, x, y)
        }
        setMeasuredDimension(width, height)
    }

    override fun pause() {
        if (isInPlaybackState && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            currentState = 4
        }
        // targetState changes even when nothing is playing, which cancels any start pending for
        // onPrepared.
        targetState = 4
    }

    override fun seekTo(position: Int) {
        if (isInPlaybackState) {
            mediaPlayer!!.seekTo(position)
            seekWhenPrepared = 0
        } else {
            seekWhenPrepared = position
        }
    }

    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener?) {
        completionListener = listener
    }

    fun setOnErrorListener(listener: MediaPlayer.OnErrorListener?) {
        errorListener = listener
    }

    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener?) {
        infoListener = listener
    }

    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener?) {
        preparedListener = listener
    }

    fun setVideoURI(uri: Uri?) {
        videoUri = uri
        // A new URI drops any pending seek; opening waits for the surface if it does not exist
        // yet.
        seekWhenPrepared = 0
        openVideo()
        requestLayout()
        invalidate()
    }

    override fun start() {
        if (isInPlaybackState) {
            mediaPlayer!!.start()
            currentState = 3
        }
        // Recorded even before preparation, so onPrepared or onSurfaceChanged can start playback
        // later.
        targetState = 3
    }

    // The player's and the surface's events, handed on by the display.* handlers, in the platform VideoView's steps

    internal fun onVideoSizeChanged(mp: MediaPlayer) {
        videoWidth = mp.videoWidth
        videoHeight = mp.videoHeight
        if (videoWidth != 0 && videoHeight != 0) {
            holder.setFixedSize(videoWidth, videoHeight)
            requestLayout()
        }
    }

    internal fun onPrepared(mp: MediaPlayer) {
        // The state is set before the listener runs, so the listener already sees a playable view.
        currentState = 2
        canPause = true
        canSeekBack = true
        canSeekForward = true
        preparedListener?.onPrepared(mp)
        onVideoSizeChanged(mp)
        // seekTo now runs on the player directly and clears the pending value.
        if (seekWhenPrepared != 0) seekTo(seekWhenPrepared)
        if (targetState == 3) start()
    }

    internal fun onCompletion(mp: MediaPlayer) {
        currentState = 5
        // Setting targetState to 5 stops onSurfaceChanged from restarting playback.
        targetState = 5
        completionListener?.onCompletion(mp)
    }

    internal fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean = infoListener?.onInfo(mp, what, extra) ?: true

    internal fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        currentState = -1
        targetState = -1
        // Without a listener, the error counts as handled.
        return errorListener?.onError(mp, what, extra) ?: true
    }

    internal fun onBufferingUpdate(percent: Int) {
        bufferPercentage = percent
    }

    internal fun onSurfaceCreated(surface: SurfaceHolder) {
        surfaceHolder = surface
        openVideo()
    }

    internal fun onSurfaceChanged(height: Int) {
        surfaceHeight = height
        // Resumes playback only when a start was requested and a player exists.
        if (targetState == 3 && mediaPlayer != null) start()
    }

    internal fun onSurfaceDestroyed() {
        surfaceHolder = null
        // Clearing targetState means a later surface reopens the video but does not start it.
        release(true)
    }
}
