package app.analytics

import com.google.gson.internal.c_2
import consumelisteners.ConsumeResultListener

class PrefixedLogListener(private val callback: (String) -> Unit) : ConsumeResultListener {

    override fun onMessage(msg: String) {
        val message = c_2.g("", "") + msg
        callback(message)
    }

    override fun onClosed() {
        val closedMsg = c_2.g("", "")
        callback(closedMsg)
    }

    override fun onStatus(status: String) {
        val statusMsg = c_2.g("", "") + status
        callback(statusMsg)
    }
}
