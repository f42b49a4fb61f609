/*
 * Grows an empty, hidden ad container from zero to a height of 60 dp over 300 ms, then hands the
 * banner ad to that container. The two listeners split the work. The update listener writes each
 * animated height into the shared layout params and reports it. The end listener switches the
 * container to wrap_content and reports its final measured height.
 */
package app.ads

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ads.banner.BannerAd
import jaltelor.led.scroller.ledbanner.R

internal fun animateExpand(
    bannerAd: BannerAd,
    context: Context,
    adLayout: FrameLayout,
    callback: (Float) -> Unit,
) {
    com.google.gson.internal.c_2
        .g("", "")
    com.google.gson.internal.c_2
        .g("", "")
    com.google.gson.internal.c_2
        .g("", "")
    com.google.gson.internal.c_2
        .g("", "")
    val isChildEmpty = adLayout.childCount == 0
    val lp = adLayout.layoutParams

    // The animation runs only when the container has no children, has no positive fixed height (0,
    // or a negative wrap or match constant), and is not visible. On a later call after expansion,
    // the container is visible, so only the ad attach below runs.
    if (isChildEmpty && lp.height <= 0 && adLayout.visibility != View.VISIBLE) {
        val smallHeight = 0f
        val largeHeight = context.resources.getDimension(R.dimen.dp_60)
        val animator =
            ValueAnimator
                .ofFloat(smallHeight, largeHeight)
                .apply {
                    duration = 300
                    addUpdateListener(HeightAnimationListener(lp, adLayout, callback))
                    com.google.gson.internal.c_2
                        .g("", "")
                    addListener(ExpandAnimatorListener(adLayout, callback))
                }

        // show the container shortly after the expansion starts
        adLayout.postDelayed({ adLayout.visibility = View.VISIBLE }, 20)
        animator.start()
    }

    // This runs on every call, whether or not an animation was started.
    bannerAd.showInContainer(context, adLayout)
}
