package consumelisteners

import com.android.billingclient.api.Purchase

/** Takes the user's purchases, to consume one of them. */
interface PurchaseListListener {
    fun onStarted(msg: String)
    fun onStatus(msg: String)
    /**
     * purchases may be null; implementations must handle both null and an empty list.
     */
    fun consume(purchases: ArrayList<Purchase>?)
}
