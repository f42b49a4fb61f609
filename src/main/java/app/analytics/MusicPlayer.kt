/*
 * Plays one local audio file at a time through a single MediaPlayer shared by the whole process.
 * play resets that player, loads the file at the given path and starts it, so a new call cuts off
 * whatever was playing, while stop only resets it. Failures in either method are printed and
 * reported to FeedbackLog rather than thrown to the caller.
 */
package app.analytics

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.context.AppContextProvider
import util.FeedbackLog
import java.io.File

object MusicPlayer {

    val player = MediaPlayer()
    var currentFile: File? = null

    fun play(context: Context, path: String, isLooping: Boolean = false, onComplete: () -> Unit = NoOpAction) {
        try {
            // The listener is replaced on every call, so only the most recent onComplete fires
            // when playback ends.
            player.setOnCompletionListener(CompletionListener(onComplete))
            if (currentFile?.path != path) {
                currentFile = File(path)
            }
            // reset returns the player to the idle state, the only state in which setDataSource is
            // allowed, even if the previous play call failed partway.
            player.reset()
            val fileUri = Uri.fromFile(currentFile!!)
            player.setDataSource(context, fileUri)
            player.prepare()
            player.isLooping = isLooping
            player.start()
        } catch (e: Exception) {
            // A failure here leaves the player unstarted. The error message is the exception text
            // appended to a fixed prefix and is logged only when an application instance is
            // available.
            e.printStackTrace()
            val error = com.google.gson.internal.c_2.g("", "") + e.message
            AppContextProvider.application?.let { FeedbackLog.logMessage(it, error) }
        }
    }

    fun stop() {
        try {
            player.reset()
        } catch (e: Exception) {
            e.printStackTrace()
            val error = com.google.gson.internal.c_2.g("", "") + e.message
            AppContextProvider.application?.let { FeedbackLog.logMessage(it, error) }
        }
    }
}
