package com.android.ratelib

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.dispatch.DispatchRunnable
import app.ui.RateDialog
import app.ui.RippleUpdateListener
import app.ui.SwitchUpdateListener
import app.ui.SwitchUpdateListener2
import ui.RippleOutUpdateListener

/**
 * When the star animation ends, plays the ripple and hides every star except animStar5.
 */
class RippleStartListener(val mRateDialogState: RateDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        mRateDialogState.ripple?.let {
            val rateDialogEndCallback = VisibilityEndCallback(
                mRateDialogState
            )
            // Entry and exit animators run in pairs; the outer ring stops at 0.67, the threshold
            // onDraw needs to draw it.
            val outerIn = ValueAnimator.ofFloat(0.45f, 0.67f)
            val innerIn = ValueAnimator.ofFloat(0.3f, 1f)
            val outerOut = ValueAnimator.ofFloat(0.45f, 0.67f)
            val innerOut = ValueAnimator.ofFloat(0.67f, 1f)

            outerIn.duration = 500L
            outerIn.interpolator = DecelerateInterpolator()
            innerIn.duration = 500L
            innerIn.interpolator = DecelerateInterpolator()
            outerOut.duration = 500L
            outerOut.interpolator = DecelerateInterpolator()
            innerOut.duration = 500L
            innerOut.interpolator = DecelerateInterpolator()

            // Both "in" animators start together; the "out" pair is started later by
            // RippleResetListener.
            outerIn.addUpdateListener(SwitchUpdateListener(it, 0))
            innerIn.addUpdateListener(SwitchUpdateListener2(it, 0))
            outerOut.addUpdateListener(RippleUpdateListener(it))
            innerOut.addUpdateListener(
                RippleOutUpdateListener(
                    it,
                    1
                )
            )

            // After innerIn ends the ripple is cleared and, 300 ms later, the "out" pair is
            // launched.
            innerIn.addListener(RippleResetListener(it, outerOut, innerOut))
            // Only outerOut carries the completion listener, so the end callback fires once even
            // though innerOut runs alongside it.
            outerOut.addListener(
                RippleCompleteListener(
                    it,
                    rateDialogEndCallback
                )
            )

            outerIn.start()
            innerIn.start()
        }
        // animStar5 stays visible and is handed to a delayed runnable after 500 ms, matching the
        // ripple durations; the others are hidden at once.
        mRateDialogState.animStars.forEach { star ->
            if (star == mRateDialogState.animStar5) {
                Handler().postDelayed(
                    DispatchRunnable(
                        star,
                        2
                    ), 500L
                )
            } else {
                star.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Hides the ripple view and marks the dialog as rated when the sequence finishes.
     */
    class VisibilityEndCallback(val mRateDialogState: RateDialog) : StarRippleView.OnEndListener {
        override fun onEnd() {
            mRateDialogState.ripple?.let {
                it.visibility = View.GONE
            }
            mRateDialogState.rated = true
        }
    }

}
