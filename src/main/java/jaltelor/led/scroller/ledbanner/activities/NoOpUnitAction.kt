package jaltelor.led.scroller.ledbanner.activities

object NoOpUnitAction : () -> Unit { override fun invoke() {} }
