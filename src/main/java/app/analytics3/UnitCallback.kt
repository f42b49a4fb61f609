/*
 * Success listener that invokes the caller's action, in the same way for kind 0 and for any other
 * kind.
 */
package app.analytics3

import app.messaging.ApiRequest

class UnitCallback(
    private val action: Function0<Unit>,
    private val kind: Int,
) : ApiRequest.ResponseListener<Any?> {

    override fun onSuccess(value: Any?) {
        when (kind) {

            0 -> {
                action()
            }

            else -> {
                action()
            }
        }
    }
}
