package app.ui

import android.animation.ValueAnimator
import android.view.View

// target view is animStar2
class Star2ScaleListener(
    val owner: RateDialog,
    val nextStarAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Same pattern as the previous star: shown on first frame, then scaled uniformly.
        if (owner.animStar2?.visibility != View.VISIBLE) owner.animStar2?.visibility = View.VISIBLE
        val scale = animation.animatedValue as Float
        owner.animStar2?.scaleX = scale
        owner.animStar2?.scaleY = scale
        // Past 1.35 the next star's animator starts once; later frames leave it running.
        if (scale > 1.35f && !nextStarAnimator.isStarted) nextStarAnimator.start()
        owner.pauseAndHide(animation)
    }
}
