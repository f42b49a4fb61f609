/*
 * Forwards purchase query results to the caller's listener, then syncs IapStore with the products
 * currently purchased. It keeps only PURCHASED entries and records the newest one's details when
 * no token is stored. It replaces the stored product list when it differs, except that an empty
 * result within an hour of the last purchase keeps the old list.
 */
package billing

import android.util.Log
import billingcallback.QueryPurchaseListener
import com.android.billing.data.PurchaseData
import com.android.billingclient.api.Purchase
import iapstore.IapStore

class PurchaseQueryWrapper(private val delegate: QueryPurchaseListener?) : QueryPurchaseListener {
    override fun onInitFailed(error: String?) {
        Log.e(TAG, "initFailed: $error")
        delegate?.onInitFailed(error)
    }

    override fun onError(message: String?) {
        Log.e(TAG, "error: $message")
        delegate?.onError(message)
    }

    override fun onQueryPurchaseResult(purchases: ArrayList<Purchase?>?) {
        Log.w(TAG, "onQueryPurchaseResult: $purchases")
        // The delegate receives the raw result before any filtering or storing, including null and
        // non-purchased entries.
        delegate?.onQueryPurchaseResult(purchases)
        if (purchases != null) {
            val curPurchaseDataList = IapStore.getPurchaseData().purchaseList
            Log.w(TAG, "onQueryPurchaseResult curPurchaseDataList: ${curPurchaseDataList}")

            val newPurchaseDataList:ArrayList<Purchase> = ArrayList()
            purchases.forEach { purchase ->
                if (purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    newPurchaseDataList.add(purchase)
                }
            }

            Log.w(TAG, "onQueryPurchaseResult newPurchaseDataList: ${newPurchaseDataList.fold(ArrayList<String>()) { list, item ->
                item.products.fold(list) { list2, skuId ->
                    list2.also { list.add(skuId) }
                }
            }}")
            // Flattens every product id of each kept purchase into one list: purchases with
            // products [a] and [b, c] give [a, b, c]. The inner fold adds to the same shared list.
            val newPurchaseList = newPurchaseDataList.fold(ArrayList<String>()) { list, it ->
                it.products.fold(list) { list2, skuId -> list2.also { list.add(skuId) } }
            }
            val purchaseToken =
                IapStore.getPrefs().getString("purchase_token", "") ?: ""

            // Purchase details are written only while no token is saved, so this code does not
            // overwrite them on later queries.
            if (purchaseToken.isEmpty()) {
                val latestPurchase = newPurchaseDataList.maxByOrNull { it.purchaseTime }
                latestPurchase?.let {
                    // Only the first product id of the newest purchase is stored.
                    val latestPurchaseProduct = it.products.firstOrNull()
                    latestPurchaseProduct?.let { product ->
                        IapStore.getPrefs().edit().putString("purchase_product_id", product)
                            .apply()
                        IapStore.getPrefs().edit()
                            .putString("purchase_token", it.purchaseToken)
                            .apply()
                        IapStore.getPrefs().edit()
                            .putLong("last_purchase_time", it.purchaseTime)
                            .apply()
                        IapStore.getPrefs().edit()
                            .putString("purchase_order_id", it.orderId)
                            .apply()
                    }

                }
            }

            // The lists are compared by their string form, so the same ids in another order count
            // as a change.
            if (curPurchaseDataList.toString() != newPurchaseList.toString()) {
                Log.w(TAG, "updateIapPurchaseList")

                val storedPurchaseList = IapStore.getPurchaseData().purchaseList
                if (newPurchaseDataList.isEmpty() &&
                    storedPurchaseList.isNotEmpty()
                ) {
                    val lastPurchaseTime =
                        IapStore.getPrefs().getLong("last_purchase_time", 0L)
                    val purchaseInterval = System.currentTimeMillis() - lastPurchaseTime
                    // Example: a last purchase 600000 ms ago gives an interval under 3600000, so
                    // the stored list is kept and the method returns. A missing time reads as 0,
                    // which makes the interval the current epoch time and lets the update proceed.
                    if (0L <= purchaseInterval &&
                        purchaseInterval < 3600 * 1000
                    ) {
                        Log.i(
                            "IAP",
                            "Interval($purchaseInterval) not expired(3600000)"
                        )
                        PurchaseManager.getInstance().apply {

                        }
                        return
                    } else {
                        PurchaseManager.getInstance().apply {

                        }
                    }
                }
                IapStore.updatePurchaseData(PurchaseData(newPurchaseList))
            }
        }
    }
}
