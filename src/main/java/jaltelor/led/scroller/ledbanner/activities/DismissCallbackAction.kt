package jaltelor.led.scroller.ledbanner.activities

import app.ads.InterstitialAdManager
import kotlin.jvm.internal.Ref

class DismissCallbackAction(
    private val ref: Ref.BooleanRef,
    private val onResult: Function1<Boolean, Unit>
) : Function0<Unit> {
    override fun invoke() {
        if (!ref.element) {
            onResult.invoke(false)
        }
        InterstitialAdManager.onAdClosed = NoOpUnitAction
    }
}
