package app.guide

import android.animation.Animator
import jaltelor.led.scroller.ledbanner.activities.ScrollBackAction

/**
 * Adapts a ScrollBackAction to an animator listener; the action runs only on end, and cancelling
 * triggers it too, because a cancelled animator still calls onAnimationEnd.
 */
class ScrollBackOnEndListener(private val action: ScrollBackAction) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * Cancel is left empty so a cancelled animation does not run the action twice; onAnimationEnd
     * follows it.
     */
    override fun onAnimationEnd(animation: Animator) { action.invoke() }}
