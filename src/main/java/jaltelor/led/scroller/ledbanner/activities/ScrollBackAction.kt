package jaltelor.led.scroller.ledbanner.activities

import androidx.activity.z_2
import kotlinx.coroutines.launch

class ScrollBackAction(private val activity: NewMainActivity) : Function0<Unit> {

    override fun invoke() {
        val scope = z_2.p(activity)
        scope.launch { scrollBackAndEndGuide(activity) }
    }
}
