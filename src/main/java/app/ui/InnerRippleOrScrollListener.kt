package app.ui

import android.animation.ValueAnimator
import android.view.View

import androidx.core.widget.NestedScrollView

import com.android.ratelib.StarRippleView

class InnerRippleOrScrollListener(
    val view: View,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * type picks both the view's class and the property driven: 0 is inner ripple progress
     * (Float), and any other value scrolls a NestedScrollView to an Int y.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A view of the wrong class, or an animator of the wrong value type, throws
        // ClassCastException on the first frame.
        when (type) {
            0 -> {
                (view as StarRippleView).apply {
                    innerProgress = animation.animatedValue as Float
                    invalidate()
                    // Passes the animator back so the ripple view can act on it on each frame.
                    resetAnimation(animation)
                }
            }

            else -> {
                (view as NestedScrollView).let {
                    // Only y moves; x is held at 0.
                    it.scrollTo(0, animation.animatedValue as Int)
                }
            }
        }
    }
}
