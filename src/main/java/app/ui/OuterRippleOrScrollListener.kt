/*
 * Applies each ValueAnimator frame to a view: type 0 sets a StarRippleView's outer ripple progress
 * and redraws it, and any other type scrolls a NestedScrollView to that y.
 */
package app.ui

import android.animation.ValueAnimator

import androidx.core.widget.NestedScrollView

import com.android.ratelib.StarRippleView

class OuterRippleOrScrollListener(
    val view: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Same dispatch as InnerRippleOrScrollListener, except type 0 drives outerProgress.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                (view as StarRippleView).apply {
                    // animatedValue must be a Float here, so type 0 needs a float animator.
                    outerProgress = animation.animatedValue as Float
                    invalidate()
                    resetAnimation(animation)
                }
            }

            else -> {
                (view as NestedScrollView).let {
                    it.scrollTo(0, animation.animatedValue as Int)
                }
            }
        }

    }
}
