package jaltelor.led.scroller.ledbanner.activities

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(arg: Any?) {
        function.invoke(arg)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            val funcOther = other.functionDelegate
            function == funcOther
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
