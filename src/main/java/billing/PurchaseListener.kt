/*
 * Receives a purchase's outcome: success with its purchases, failure with an error, or
 * cancellation.
 */
package billing

import com.android.billingclient.api.Purchase
import iaperror.BillingError

interface PurchaseListener {
    fun onSuccess(purchases: List<Purchase?>?)
    fun onFailure(error: BillingError)
    fun onCancel()
}
