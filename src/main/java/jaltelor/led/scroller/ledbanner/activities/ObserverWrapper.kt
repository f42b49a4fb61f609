package jaltelor.led.scroller.ledbanner.activities

import androidx.lifecycle.v_2
import kotlin.jvm.internal.f_2

class ObserverWrapper(
    private val function: Function1<Any?, Unit>
) : v_2, f_2 {

    override fun a(): Function1<*, *> = function

    override fun b(arg: Any?) {
        function.invoke(arg)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is v_2 && other is f_2) {
            val funcOther = other.a()
            function == funcOther
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
