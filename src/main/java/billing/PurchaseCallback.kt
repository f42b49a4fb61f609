/*
 * Turns the billing client's purchase callbacks into PurchaseListener outcomes for one product,
 * and records successful or already-owned purchases in IapStore. An init failure becomes onFailure
 * and a cancel message becomes onCancel. A success is first checked against the SkuConfig lists
 * before it is saved and reported.
 */
package billing

import android.util.Log
import billingcallback.PurchaseResultListener
import com.android.billing.data.SkuDetail
import com.android.billingclient.api.Purchase
import iaperror.BillingError
import iapstore.IapStore

class PurchaseCallback(
    private val skuDetail: SkuDetail,
    private val listener: PurchaseListener?,
) : PurchaseResultListener {
    override fun onInitFailed(error: String?) {
        Log.i(TAG, "initFailed: $error")
        listener?.onFailure(BillingError(error))
    }

    override fun onPurchaseFailed(message: String?) {
        Log.i(TAG, "onPurchaseFailed: $message")

        // The outcome is chosen by a substring of the message, and a message matching neither text
        // is only logged.
        if (message?.contains("1 # User canceled") == true) {
            listener?.onCancel()
        } else if (message?.contains("7 # Item already owned") == true) {
            // An already-owned item is stored as a purchase made now, with an empty token and
            // order id, and is then reported as a success with no purchase list.
            IapStore.savePurchase(System.currentTimeMillis(), skuDetail.sku, "", "")
            listener?.onSuccess(null)
        }
    }

    override fun onPurchaseSuccess(purchases: List<Purchase>?) {
        if (skuDetail.sku.isEmpty()) {
            Log.i(TAG, "onPurchaseSuccess but sku is empty")
            return
        }
        // A sku found in neither SkuConfig list is dropped without saving anything or notifying
        // the listener.
        if (!SkuConfig.subscriptionSkus.contains(skuDetail.sku) &&
            !SkuConfig.inAppSkus.contains(skuDetail.sku)
        ) {
            Log.i(TAG, "onPurchaseSuccess but sku is not correct")
            return
        }
        Log.i(TAG, "onPurchaseSuccess")
        // The newest purchase by purchaseTime is saved. With a null or empty list, the current
        // time, an empty token and an empty order id are stored instead.
        val purchase = purchases?.maxByOrNull { it.purchaseTime }
        val purchaseTime = purchase?.purchaseTime ?: System.currentTimeMillis()
        val purchaseToken = purchase?.purchaseToken ?: ""
        val orderId = purchase?.orderId ?: ""
        IapStore.savePurchase(
            purchaseTime,
            skuDetail.sku,
            purchaseToken,
            orderId,
        )

        listener?.onSuccess(purchases)
    }
}
