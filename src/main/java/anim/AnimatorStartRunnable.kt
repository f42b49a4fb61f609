package anim

import android.animation.ValueAnimator

/** A posted animation step, by kind: 2 starts both animators together (the rate sheet's second ripple phase). */
class AnimatorStartRunnable(
    private val kind: Int,
    private val first: ValueAnimator,
    private val second: ValueAnimator
) : Runnable {
    override fun run() {
        when (kind) {
            // Both are started within one run, so they play together; any other kind does nothing.
            2 -> {
                first.start()
                second.start()
            }
        }
    }
}
