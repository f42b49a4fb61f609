package app.anim

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.guide.SoundGuideOverlay

/** Kind 1: bounces the sound guide's bottom mark by the animated value, from the overlay's current offset. */
class GuideBounceListener(
    private val kind: Int,
    private val view: ConstraintLayout?,
    private val overlay: SoundGuideOverlay
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 1) {
            // The offset is read on every frame, so a change to the overlay's offset shows
            // mid-animation; any other kind does nothing.
            view?.translationY = overlay.translationOffset + animation.animatedValue as Float
        }
    }
}
