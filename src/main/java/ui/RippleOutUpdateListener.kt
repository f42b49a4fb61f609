package ui

import android.animation.ValueAnimator
import com.android.ratelib.StarRippleView

/** The update listener of the ripple's second ("out") phase: type 1 drives the outer ring's progress. */
class RippleOutUpdateListener(
    val rippleView: StarRippleView,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            1 -> rippleView.apply {
                // animatedValue must be a Float, or the cast throws. Any type other than 1 ignores
                // updates.
                outerProgress = animation.animatedValue as Float
                invalidate()
                resetAnimation(animation)
            }
        }
    }
}
