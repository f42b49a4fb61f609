/*
 * Ends the ripple when its animator finishes: it zeroes both progress values and redraws, runs the
 * end callback, then marks the view finished so resetAnimation can act.
 */
package com.android.ratelib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RippleCompleteListener(
        val rippleView: StarRippleView
        , endCallback: RippleStartListener.VisibilityEndCallback
) : AnimatorListenerAdapter() {
    val mEndCallback: StarRippleView.OnEndListener = endCallback

    override fun onAnimationEnd(animation: Animator) {
        rippleView.apply {
            innerProgress = 0f
            outerProgress = 0f
            invalidate()
        }

        mEndCallback.onEnd()
        rippleView.finished = true
    }
}
