/*
 * Attached to the entry outer animator in RippleStartListener; setting both progress values to
 * zero sends onDraw down its blank branch until the exit animators begin to update the view.
 */
package com.android.ratelib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import anim.AnimatorStartRunnable

/**
 * Clears the ripple, then posts the follow-up animators after a short delay.
 */
class RippleResetListener(
        val rippleView: StarRippleView,
        val innerOut: ValueAnimator,
        val outerOut: ValueAnimator
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            rippleView.apply {
                innerProgress = INITIAL_STAGE.toFloat()
                outerProgress = INITIAL_STAGE.toFloat()
                invalidate()
            }
            // Posting through the view runs the runnable on the UI thread 300 ms later, leaving
            // that gap between the two phases.
            rippleView.postDelayed(
                AnimatorStartRunnable(
                    2,
                    innerOut,
                    outerOut
                ), 300L
            )
        }

        companion object {
            private const val INITIAL_STAGE = 0
        }
}
