/*
 * When the expansion ends, switches the ad container from its fixed animated height to
 * wrap_content so it fits the ad. It then reports the container's resulting height through the
 * callback.
 */
package app.ads

import android.animation.Animator
import android.view.ViewGroup
import android.widget.FrameLayout

class ExpandAnimatorListener(
    private val view: FrameLayout,
    private val callback: (Float) -> Unit,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val lp =
            view.layoutParams
                ?: throw NullPointerException(com.google.gson.internal.c_2.g("", ""))
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = lp
        // The height is read in a posted runnable because it keeps its old value until the new
        // params have been laid out.
        view.post(HeightPostRunnable(view, callback))
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
