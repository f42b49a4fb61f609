package jaltelor.led.scroller.ledbanner.activities

import app.rate.SharedState

/**
 * Gives a new SharedState on every call; nothing is kept here.
 */
object SharedStateFactory : Function0<SharedState> {
    override fun invoke(): SharedState = SharedState()
}
