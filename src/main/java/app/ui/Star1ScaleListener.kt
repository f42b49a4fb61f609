package app.ui

import android.animation.ValueAnimator
import android.view.View

// target view is animStar1
class Star1ScaleListener(
    val owner: RateDialog,
    val nextStarAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The star stays hidden until its first frame, then appears already scaled.
        if (owner.animStar1?.visibility != View.VISIBLE) owner.animStar1?.visibility = View.VISIBLE
        // The animator must give Float values, or this cast throws.
        val scale = animation.animatedValue as Float
        // Both axes get the same value, so the star scales evenly.
        owner.animStar1?.scaleX = scale
        owner.animStar1?.scaleY = scale
        // Past 1.35 the next star's animator starts once; later frames leave it running.
        if (scale > 1.35f && !nextStarAnimator.isStarted) nextStarAnimator.start()
        owner.pauseAndHide(animation)
    }
}
