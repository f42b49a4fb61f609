package app.analytics

import app.ui.callbacks.BaseActivity
import billing.PurchaseListener
import com.android.billingclient.api.Purchase
import com.google.gson.internal.c_2
import iaperror.BillingError
import iapstore.IapStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseQueryCallback(
    private val activity: BaseActivity,
    private val productId: String,
    private val callback: () -> Unit
) : PurchaseListener {

    override fun onSuccess(purchases: List<Purchase?>?) {
        activity.runOnUiThread { ToastUtils.showPurchaseResult(productId, activity) }
        IapManager.scope.launch(Dispatchers.IO) {
            // An owned product comes with no purchase to report
            val purchase = purchases?.firstOrNull() ?: return@launch
            val aliasedProductId = c_2.g("", "")
            var reportedProductId = productId
            if (reportedProductId == aliasedProductId) {
                reportedProductId = c_2.g("", "")
            }
            if (productId != c_2.g("", "")
                && productId != c_2.g("", "")
            ) {
                val productDetail = IapStore.getSkuDetail(productId)
                PurchaseHelper.launchPurchaseReport(activity, productDetail?.productDetails?.oneTimePurchaseOfferDetails, null, purchase, reportedProductId)
            } else {
                val productDetail = IapStore.getSkuDetail(productId)
                val offer = productDetail?.productDetails?.subscriptionOfferDetails?.firstOrNull()
                PurchaseHelper.launchPurchaseReport(activity, null, offer, purchase, reportedProductId)
            }
        }
        callback()
    }

    override fun onFailure(error: BillingError) {
        activity.runOnUiThread { ToastUtils.showBillingError(activity) }
    }

    override fun onCancel() {}
}
