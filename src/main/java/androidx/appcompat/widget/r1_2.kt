package androidx.appcompat.widget

import jaltelor.led.scroller.ledbanner.view.MainSpecialTitleView

/** The app's posted UI steps, by kind: 21 fits a title's text to the width it got at layout. */
class r1_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> (target as MainSpecialTitleView).run { fitTextToWidth(text.toString()) }
        }
    }
}
