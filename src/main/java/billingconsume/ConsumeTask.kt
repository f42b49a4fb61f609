/*
 * A BillingManager task that consumes one purchase by its token and reports back through
 * ConsumeResultListener. onStatus carries both connection failures and store refusals.
 */
package billingconsume

import android.content.Context
import billingclient.BillingManager
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import consumelisteners.ConsumeResultListener

/** Consumes [purchase] in the store, so that its product can be bought again. */
class ConsumeTask(
    private val manager: BillingManager,
    private val purchase: Purchase?,
    context: Context,
    private val listener: ConsumeResultListener,
) : BillingManager.Task {

    override fun run() {
        // A null purchase calls onClosed without touching the client.
        if (purchase == null) {
            listener.onClosed()
            return
        }
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // An OK result goes to onMessage and any other result to onStatus, both as
        // code-and-message text.
        manager.client!!.consumeAsync(params) { result, _ ->
            if (result.responseCode == BillingResponseCode.OK) listener.onMessage(BillingManager.message(result))
            else listener.onStatus(BillingManager.message(result))
        }
    }

    override fun onInitFailed(message: String) = listener.onStatus(message)
}
