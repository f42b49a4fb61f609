package app.ui

import android.animation.ValueAnimator
import android.view.View

// target view is animStar3
class Star3ScaleListener(
    val owner: RateDialog,
    val nextStarAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animStar3 becomes visible only once this animation delivers a frame.
        if (owner.animStar3?.visibility != View.VISIBLE) owner.animStar3?.visibility = View.VISIBLE
        val scale = animation.animatedValue as Float
        owner.animStar3?.scaleX = scale
        owner.animStar3?.scaleY = scale
        // Past 1.35 the next star's animator starts once; later frames leave it running.
        if (scale > 1.35f && !nextStarAnimator.isStarted) nextStarAnimator.start()
        owner.pauseAndHide(animation)
    }
}
