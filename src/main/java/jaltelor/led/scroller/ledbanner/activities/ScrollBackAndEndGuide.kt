package jaltelor.led.scroller.ledbanner.activities

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import app.guide.HideGuideOnEndListener
import kotlinx.coroutines.delay
import app.ui.OuterRippleOrScrollListener

/**
 * 隐藏引导示意图，滚动到默认位置
 */
suspend fun scrollBackAndEndGuide(activity: NewMainActivity) {
    delay(250L)

        val scrollView = activity.binding.scrollView

        // --- 使用属性动画实现滚动 ---
        // 从 bottom 值过渡到顶部（Y值为0）
        val animator = ValueAnimator.ofInt(scrollView.bottom, 0).apply {
            addUpdateListener(OuterRippleOrScrollListener(scrollView, 2))
            interpolator = AccelerateInterpolator() // 设置加速插值器
            duration =
                1000   // 动画时长（毫秒）
            addListener(HideGuideOnEndListener(ScrollGuideHideAction(activity)))

        }
        animator.start()
}
