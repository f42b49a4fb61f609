package app.guide

import android.animation.Animator
import jaltelor.led.scroller.ledbanner.activities.ScrollGuideHideAction

/**
 * The same as ScrollBackOnEndListener, but for ScrollGuideHideAction; it runs once per animation end,
 * including after a cancel.
 */
class HideGuideOnEndListener(private val action: ScrollGuideHideAction) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * onAnimationCancel does nothing, because an end follows every cancel; the guide hides once
     * either way.
     */
    override fun onAnimationEnd(animation: Animator) { action.invoke() }}
