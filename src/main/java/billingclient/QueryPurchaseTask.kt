/*
 * A BillingManager task that asks for in-app purchases and then, inside that callback, for
 * subscriptions, and hands the two lists joined in that order to the listener in a single call.
 */
package billingclient

import android.content.Context
import android.util.Log
import billingcallback.QueryPurchaseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/** Asks the store for the user's in-app purchases, then subscriptions, and hands both on together. */
class QueryPurchaseTask(
    private val manager: BillingManager,
    private val context: Context,
    private val listener: QueryPurchaseListener,
) : BillingManager.Task {

    override fun run() {
        Log.i("BillingManager", "query purchases of ${context.packageName}")
        // Because the second query starts only after the first succeeds, a failed in-app query
        // skips subscriptions and the listener gets onError instead of a result.
        query(ProductType.INAPP) { inApp ->
            query(ProductType.SUBS) { subs -> listener.onQueryPurchaseResult(ArrayList<Purchase?>(inApp + subs)) }
        }
    }

    private fun query(type: String, then: (List<Purchase>) -> Unit) {
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        // Reads the client with !!, which holds when this task runs through runWithConnection.
        manager.client!!.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) then(purchases)
            else listener.onError(BillingManager.message(result))
        }
    }

    override fun onInitFailed(message: String) = listener.onInitFailed(message)
}
