package listeners

import android.media.MediaPlayer
import kotlin.jvm.internal.Ref

/** Kind 1: the launcher's video has played to its end; [played] keeps it from starting again when prepared anew. */
class VideoCompletionListener(private val played: Ref.BooleanRef, private val kind: Int) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        if (kind == 1) {
            // The BooleanRef is shared with its creator, which therefore sees this flag set.
            played.element = true
        }
    }
}
