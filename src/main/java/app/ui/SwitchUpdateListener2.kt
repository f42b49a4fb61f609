package app.ui

import android.animation.ValueAnimator

import androidx.core.widget.NestedScrollView

import b8.l_2

import com.android.ratelib.StarRippleView

class SwitchUpdateListener2(
    val v: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Same dispatch as SwitchUpdateListener, except type 0 drives outerProgress and type 1 sets
     * the alpha of l_2's d from a Float value.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                (v as StarRippleView).apply {
                    outerProgress = animation.animatedValue as Float
                    invalidate()
                    resetAnimation(animation)
                }
            }

            1 -> {
                (v as l_2).apply {
                    // The animated value must be a Float, or the cast throws.
                    this.d.alpha = animation.animatedValue as Float
                }
            }

            else -> {
                (v as NestedScrollView).let {
                    it.scrollTo(0, animation.animatedValue as Int)
                }
            }
        }

    }
}
