/*
 * On each frame, copies the animator's current Float into the shared layout params as the view's
 * height. It then passes the same value to the callback.
 */
package app.ads

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class HeightAnimationListener(
    private val layoutParams: ViewGroup.LayoutParams,
    private val view: View,
    private val callback: (Float) -> Unit,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        com.google.gson.internal.c_2
            .g("", "")
        com.google.gson.internal.c_2
            .g("", "")
        com.google.gson.internal.c_2
            .g("", "")
        // The cast assumes an animator built with ofFloat. Truncation turns 59.7 into a height of
        // 59 px, while the callback still gets 59.7.
        layoutParams.height =
            (
                (
                    animation.animatedValue
                        ?: throw NullPointerException(com.google.gson.internal.c_2.g("", ""))
                ) as
                    Float
            ).toInt()
        // Reassigning the params makes the view request a new layout at the new height.
        view.layoutParams = layoutParams
        callback(
            (
                animation.animatedValue
                    ?: throw NullPointerException(com.google.gson.internal.c_2.g("", ""))
            ) as Float,
        )
    }
}
