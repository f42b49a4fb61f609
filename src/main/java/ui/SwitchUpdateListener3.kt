package ui

import android.animation.ValueAnimator
import com.android.ratelib.StarRippleView

/** As app.ui.OuterRippleOrScrollListener, for the ripple's second phase: type 1 drives the outer ring's progress. */
class SwitchUpdateListener3(
    val v: StarRippleView,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            1 -> v.apply {
                outerProgress = animation.animatedValue as Float
                invalidate()
                resetAnimation(animation)
            }
        }
    }
}
