/*
 * Starts billing by loading product details for the configured in-app and subscription skus into
 * IapStore, then querying owned purchases on a background thread. It also picks the offer token to
 * buy a subscription with. initialize needs SkuConfig filled first, because an empty sku list
 * skips its details query. Purchase results pass through PurchaseQueryWrapper before they reach
 * the caller's listener.
 */
package billing

import android.content.Context
import android.util.Log
import billingcallback.QueryPurchaseListener
import billingcallback.SkuDetailsListener
import billingclient.BillingManager
import billingclient.QueryPurchaseTask
import iapstore.IapStore
import com.android.billingclient.api.ProductDetails
import kotlin.concurrent.thread

/**
 * Shared log tag for the billing package's classes.
 */
internal const val TAG = "IapManager"

class PurchaseManager {

    companion object {

        @Volatile
        private var instance: PurchaseManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is set, and
         * the second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): PurchaseManager = instance ?: synchronized(this) {
            instance ?: PurchaseManager().also { instance = it }
        }

        fun initialize(context: Context, listener: QueryPurchaseListener) {
            if (SkuConfig.inAppSkus.isNotEmpty()) {
                // Failures here are only logged, and an empty result leaves IapStore's stored
                // details unchanged.
                BillingManager.getInstance().querySkuDetails(context, SkuConfig.inAppSkus, "inapp", object : SkuDetailsListener {
                    override fun onInitFailed(message: String?) {
                        Log.e(TAG, "initFailed: $message")
                    }

                    override fun onError(message: String?) {
                        Log.e(TAG, "error: $message")
                    }

                    override fun onSkuDetails(details: ArrayList<*>) {
                        Log.i(TAG, "query in app sku details: $details")
                        if (details.isNotEmpty()) {
                            IapStore.saveSkuDetails(details)
                        }
                    }
                })
            }
            if (SkuConfig.subscriptionSkus.isNotEmpty()) {
                BillingManager.getInstance().querySkuDetails(
                    context,
                    SkuConfig.subscriptionSkus,
                    "subs",
                    object : SkuDetailsListener {
                        override fun onInitFailed(message: String?) {
                            Log.e(TAG, "initFailed: $message")
                        }

                        override fun onError(message: String?) {
                            Log.e(TAG, "error: $message")
                        }

                        override fun onSkuDetails(details: ArrayList<*>) {
                            Log.i(TAG, "query subscribe sku details: $details")
                            if (details.isNotEmpty()) {
                                IapStore.saveSkuDetails(details)
                            }
                        }
                    })
            }

            // The purchase query runs on its own thread. Holding the BillingManager's monitor
            // makes the readiness check and the task run a single step with respect to other code
            // synchronizing on the same manager.
            thread(name = "queryPurchase") {
                val manager = BillingManager.getInstance()
                val wrapper = PurchaseQueryWrapper(listener)
                synchronized(manager) {
                    val applicationContext = context.applicationContext
                    BillingManager.ensureReady(applicationContext, "queryPurchase")
                    manager.runWithConnection(applicationContext, QueryPurchaseTask(manager, applicationContext, wrapper))
                }
            }
        }

        /**
         * Picks an offer token in this order: the first offer carrying offerTag; then, if
         * preferSinglePhase is set, the first offer with exactly one pricing phase; then, for
         * "subs" products, the offer holding the cheapest phase; otherwise an empty string.
         */
        fun selectOfferToken(productDetails: ProductDetails, offerTag: String?, preferSinglePhase: Boolean): String {
            var token: String? = null
            if (offerTag != null) {
                token = productDetails.subscriptionOfferDetails?.firstOrNull { detail -> detail.offerTags.contains(offerTag) }?.offerToken
                if (token != null) {
                    return token
                }
            }
            if (preferSinglePhase) {
                token = productDetails.subscriptionOfferDetails?.firstOrNull { detail ->
                    detail.pricingPhases.pricingPhaseList.size == 1
                }?.offerToken
                if (token != null) {
                    return token
                }
            }
            // Example: offer A with phases of 0 and 4990000 micros and offer B with one phase of
            // 2990000 give A, because its free phase is the lowest. On equal prices the earlier
            // offer wins, since the comparison is strict.
            if (productDetails.productType == "subs") {
                var minPrice = Long.MAX_VALUE
                productDetails.subscriptionOfferDetails?.forEach { detail ->
                    detail.pricingPhases.pricingPhaseList.forEach { phase ->
                        if (phase.priceAmountMicros < minPrice) {
                            minPrice = phase.priceAmountMicros
                            token = detail.offerToken
                        }
                    }
                }
            }
            return token ?: ""
        }
    }


}
