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
import app.ui.InnerRippleOrScrollListener
import app.ui.OuterRippleOrScrollListener
import ui.RippleOutUpdateListener

/**
 * When the star animation ends, plays the ripple and hides every star except animStar5.
 */
class RippleStartListener(val dialog: RateDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.ripple?.let {
            val endCallback = VisibilityEndCallback(
                dialog
            )
            // Entry and exit animators run in pairs, one for each ring; onDraw draws the outer ring
            // only once its progress reaches 0.67.
            val innerIn = ValueAnimator.ofFloat(0.45f, 0.67f)
            val outerIn = ValueAnimator.ofFloat(0.3f, 1f)
            val innerOut = ValueAnimator.ofFloat(0.45f, 0.67f)
            val outerOut = ValueAnimator.ofFloat(0.67f, 1f)

            innerIn.duration = 500L
            innerIn.interpolator = DecelerateInterpolator()
            outerIn.duration = 500L
            outerIn.interpolator = DecelerateInterpolator()
            innerOut.duration = 500L
            innerOut.interpolator = DecelerateInterpolator()
            outerOut.duration = 500L
            outerOut.interpolator = DecelerateInterpolator()

            // Both "in" animators start together; the "out" pair is started later by
            // RippleResetListener.
            innerIn.addUpdateListener(InnerRippleOrScrollListener(it, 0))
            outerIn.addUpdateListener(OuterRippleOrScrollListener(it, 0))
            innerOut.addUpdateListener(RippleUpdateListener(it))
            outerOut.addUpdateListener(
                RippleOutUpdateListener(
                    it,
                    1
                )
            )

            // After outerIn ends the ripple is cleared and, 300 ms later, the "out" pair is
            // launched.
            outerIn.addListener(RippleResetListener(it, innerOut, outerOut))
            // Only innerOut carries the completion listener, so the end callback fires once even
            // though outerOut runs alongside it.
            innerOut.addListener(
                RippleCompleteListener(
                    it,
                    endCallback
                )
            )

            innerIn.start()
            outerIn.start()
        }
        // animStar5 stays visible and is handed to a delayed runnable after 500 ms, matching the
        // ripple durations; the others are hidden at once.
        dialog.animStars.forEach { star ->
            if (star == dialog.animStar5) {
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
    class VisibilityEndCallback(val dialog: RateDialog) : StarRippleView.OnEndListener {
        override fun onEnd() {
            dialog.ripple?.let {
                it.visibility = View.GONE
            }
            dialog.rated = true
        }
    }

}
