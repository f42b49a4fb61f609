package app.ui

import android.animation.ValueAnimator

import androidx.core.widget.NestedScrollView

import com.android.ratelib.StarRippleView

class SwitchUpdateListener2(
    val v: Any,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Same dispatch as SwitchUpdateListener, except type 0 drives outerProgress.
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

            else -> {
                (v as NestedScrollView).let {
                    it.scrollTo(0, animation.animatedValue as Int)
                }
            }
        }

    }
}
