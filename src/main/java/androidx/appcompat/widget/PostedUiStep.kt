package androidx.appcompat.widget

import android.animation.ValueAnimator
import android.view.View
import app.ui.RateDialog
import app.ui.Star1ScaleListener
import app.ui.Star2ScaleListener
import app.ui.Star3ScaleListener
import app.ui.Star4ScaleListener
import com.android.ratelib.RippleStartListener
import jaltelor.led.scroller.ledbanner.view.MainSpecialTitleView

/**
 * The app's posted UI steps, by kind: 3 plays the rate sheet's star intro, five pops each started by the one before
 * it, the last one followed by the ripple; 21 fits a title's text to the width it got at layout.
 */
class PostedUiStep(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as RateDialog).run {
                // Each pop scales 0, then 1.5, then 1 over 400 ms; each listener starts the next
                // pop, so only the first is started here.
                val pops = List(5) { ValueAnimator.ofFloat(0f, 1.5f, 1f).setDuration(400) }
                pops[0].addUpdateListener(Star1ScaleListener(this, pops[1]))
                pops[1].addUpdateListener(Star2ScaleListener(this, pops[2]))
                pops[2].addUpdateListener(Star3ScaleListener(this, pops[3]))
                pops[3].addUpdateListener(Star4ScaleListener(this, pops[4]))
                pops[4].addUpdateListener { pop ->
                    animStar5?.visibility = View.VISIBLE
                    animStar5?.scaleX = pop.animatedValue as Float
                    animStar5?.scaleY = pop.animatedValue as Float
                    pauseAndHide(pop)
                }
                // The ripple follows the end of the fifth pop.
                pops[4].addListener(RippleStartListener(this))
                pops[0].start()
            }
            // Run as a posted step so that the view already has its width from layout.
            21 -> (target as MainSpecialTitleView).run { fitTextToWidth(text.toString()) }
        }
    }
}
