package billingcallback

import com.android.billingclient.api.Purchase

/** The purchases the store holds for this user, in-app and subscriptions together. */
interface QueryPurchaseListener {
    fun onInitFailed(error: String?)
    fun onError(message: String?)
    /**
     * Holds the in-app purchases first, then the subscriptions, in one list.
     */
    fun onQueryPurchaseResult(purchases: ArrayList<Purchase?>?)
}
