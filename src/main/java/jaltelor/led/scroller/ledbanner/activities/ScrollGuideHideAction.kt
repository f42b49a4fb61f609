package jaltelor.led.scroller.ledbanner.activities

import android.view.View

/** End of the first-use scroll tutorial: back works again, the tutorial overlay goes, the guide is over. */
class ScrollGuideHideAction(private val activity: NewMainActivity) : () -> Unit {
    override fun invoke() {

            //控制返回键
            activity.backEnabled = true

            activity.binding.dividerB.visibility = View.GONE //引导示意图

            // guideShown is read through the class, so every NewMainActivity instance sees the
            // guide as over.
            NewMainActivity.guideShown = false
    }
}
