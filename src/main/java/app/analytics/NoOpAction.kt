/*
 * A shared callback that does nothing, used as the default completion action in MusicPlayer.play.
 */
package app.analytics

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
