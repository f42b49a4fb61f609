package jaltelor.led.scroller.ledbanner.activities

import app.ads.InterstitialAdManager
import kotlin.jvm.internal.v_2

class DismissCallbackAction(
    private val ref: v_2,
    private val onResult: Function1<Boolean, Unit>
) : Function0<Unit> {
    override fun invoke() {
        if (!ref.b) {
            onResult.invoke(false)
        }
        InterstitialAdManager.onAdClosed = NoOpUnitAction
    }
}
