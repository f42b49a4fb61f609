/*
 * Stateless function object that stops the shared MusicPlayer whenever it is invoked.
 */
package app.share.dialog

import app.analytics.MusicPlayer

/**
 *@功能描述: 停止音频播放
 */
object StopPlayerAction : () -> Unit {
    override fun invoke() {
        MusicPlayer.stop()
    }
}
