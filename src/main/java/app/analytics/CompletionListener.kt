/*
 * Adapts a plain Kotlin callback into MediaPlayer's completion listener and ignores the player
 * argument.
 */
package app.analytics

import android.media.MediaPlayer

class CompletionListener(private val onComplete: () -> Unit) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        onComplete()
    }
}
