package app.ui

import android.animation.ValueAnimator

import com.android.ratelib.StarRippleView

class RippleUpdateListener(
    val view: StarRippleView
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Same as InnerRippleOrScrollListener type 0, but typed to StarRippleView so no cast is needed.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.apply {
            innerProgress = animation.animatedValue as Float
            invalidate()
            resetAnimation(animation)
        }
    }
}
