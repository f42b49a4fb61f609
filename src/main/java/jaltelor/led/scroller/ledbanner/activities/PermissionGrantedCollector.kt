package jaltelor.led.scroller.ledbanner.activities

import app.rate.SharedState
import kotlinx.coroutines.flow.FlowCollector

class PermissionGrantedCollector<T>(private val activity: NewMainActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as Boolean
        if (state) {
            activity.shareDialog?.captureAndSave()
            SharedState.trigger.value = false
        }
    }
}
