package app.analytics

import app.ui.callbacks.BaseActivity
import billingerrors.BillingError
import billingstore.SkuDetailStore
import com.android.billingclient.api.Purchase
import com.google.gson.internal.c_2
import iaplisteners.PurchaseQueryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PurchaseQueryCallback(
    private val activity: BaseActivity,
    private val productId: String,
    private val callback: () -> Unit
) : PurchaseQueryListener {

    override fun onPurchases(purchases: List<Purchase>?) {
        activity.runOnUiThread { ToastUtils.showPurchaseResult(productId, activity) }
        IapManager.scope.launch(Dispatchers.IO) {
            val purchase = purchases?.firstOrNull()
            val aliasedProductId = c_2.g("", "")
            var trackPro = productId
            if (trackPro == aliasedProductId) {
                trackPro = c_2.g("", "")
            }
            if (productId != c_2.g("", "")
                && productId != c_2.g("", "")
            ) {
                val productDetail = SkuDetailStore.findSkuDetail(productId)
                PurchaseHelper.launchPurchaseReport(activity, productDetail?.productDetails?.oneTimeOffer(), null, purchase, trackPro)
            } else {
                val productDetail = SkuDetailStore.findSkuDetail(productId)
                val offerToken = productDetail?.productDetails?.subscriptionOffers?.firstOrNull()
                PurchaseHelper.launchPurchaseReport(activity, null, offerToken, purchase, trackPro)
            }
        }
        callback()
    }

    override fun onError(error: BillingError) {
        activity.runOnUiThread { ToastUtils.showBillingError(activity) }
    }

    override fun onCancel() {}
}
