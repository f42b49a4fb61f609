package billingcallback

import com.android.billingclient.api.Purchase

/** The outcome of one purchase flow; a failure's message reads "response code # debug message". */
interface PurchaseResultListener {
    fun onInitFailed(error: String?)
    fun onPurchaseFailed(message: String?)
    /**
     * purchases may be null even on success.
     */
    fun onPurchaseSuccess(purchases: List<Purchase>?)
}
