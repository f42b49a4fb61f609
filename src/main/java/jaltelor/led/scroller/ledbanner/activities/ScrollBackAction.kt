package jaltelor.led.scroller.ledbanner.activities

import androidx.activity.AppUtils
import kotlinx.coroutines.launch

class ScrollBackAction(private val activity: NewMainActivity) : Function0<Unit> {

    override fun invoke() {
        val scope = AppUtils.getLifecycleScope(activity)
        scope.launch { scrollBackAndEndGuide(activity) }
    }
}
