package jaltelor.led.scroller.ledbanner.activities

object NoOpBooleanAction : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // intentionally empty
    }
}
