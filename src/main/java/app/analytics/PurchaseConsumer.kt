package app.analytics

import billingclient.BillingManager
import billingconsume.ConsumeTask
import com.android.billingclient.api.Purchase
import com.google.gson.internal.c_2
import consumelisteners.PurchaseListListener
import jaltelor.led.scroller.ledbanner.activities.debug.DebugActivity

class PurchaseConsumer(private val context: DebugActivity, private val productId: String, private val callback: (String) -> Unit) : PurchaseListListener {

    override fun onStarted(msg: String) {}

    override fun onStatus(msg: String) {
        val statusMsg = c_2.g("", "") + msg
        callback(statusMsg)
    }

    override fun consume(purchases: ArrayList<Purchase>?) {
        var shouldReturn = true
        if (purchases != null && purchases.isNotEmpty()) {
            for (purchase in purchases) {
                val pid = purchase.products[0]
                if (pid.contains(productId, false)) {
                    shouldReturn = false
                    break
                }
            }
            if (!shouldReturn) {
                val billingManager = BillingManager.getInstance()
                val target = purchases.firstOrNull { it.products[0] == productId }
                val listener = PrefixedLogListener(callback)
                synchronized(billingManager) {
                    val applicationContext = context.applicationContext
                    BillingManager.ensureReady(applicationContext, "consume")
                    billingManager.runWithConnection(applicationContext, ConsumeTask(billingManager, target, applicationContext, listener))
                }
                return
            }
        }
        val message = c_2.g("", "")
        callback(message)
    }
}
