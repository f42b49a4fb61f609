package jaltelor.led.scroller.ledbanner.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.guide.ScrollBackOnEndListener
import app.ui.InnerRippleOrScrollListener
import com.airbnb.lottie.LottieAnimationView

class AnimationEndListener(
    private val lottieView: LottieAnimationView,
    private val activity: NewMainActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        lottieView.setVisibility(View.GONE)

        val onComplete = ScrollBackAction(activity)
        val scrollView: View = activity.binding.scrollView

        val animator = ValueAnimator.ofInt(0, scrollView.getBottom())
        animator.addUpdateListener(InnerRippleOrScrollListener(scrollView, 2))
        animator.setInterpolator(AccelerateInterpolator())
        animator.setDuration(1500)
        animator.addListener(ScrollBackOnEndListener(onComplete))
        animator.start()
    }
}
