package app.analytics

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.analytics2.NetworkUtils
import app.data.prefs.AppSettings
import app.settings.EncryptedSettings
import app.ui.callbacks.BaseActivity
import billing.PurchaseCallback
import billing.PurchaseManager
import billing.SkuConfig
import billingcallback.QueryPurchaseListener
import billingclient.BillingManager
import billingclient.QueryPurchaseTask
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import iaperror.BillingError
import iapstore.IapStore
import jaltelor.led.scroller.ledbanner.activities.debug.DebugActivity
import kotlinx.coroutines.MainScope

object IapManager {

    val scope = MainScope()

    val primaryPackageName = com.google.gson.internal.c_2.g("", "")
    val secondaryPackageName = com.google.gson.internal.c_2.g("", "")
    val primarySign = com.google.gson.internal.c_2.g("", "")
    val secondarySign = com.google.gson.internal.c_2.g("", "")


    var adsEnabled = true
    val isPremium = MutableLiveData(false)
    val remainingTime = MutableLiveData(-1L)

    var countDownTimer: CountDownTimer? = null

    fun refreshPurchases(context: Context, callback: (Boolean) -> Unit) {
        isPremium.value = hasOwnedProduct()
        PurchaseManager.getInstance()
        PurchaseManager.initialize(context, object : QueryPurchaseListener {
            override fun onInitFailed(error: String?) {
                callback(false)
            }

            override fun onError(message: String?) {
                callback(false)
            }

            // Runs after the store's answer is saved (the query wrapper saves it once this returns)
            override fun onQueryPurchaseResult(purchases: ArrayList<Purchase?>?) {
                Handler(Looper.getMainLooper()).post {
                    isPremium.value = hasOwnedProduct()
                    callback(isPremium.value == true)
                }
            }
        })
    }

    fun getOneTimePrice(
        skuId: String,
        defaultPrice: String,
    ): String? {
        return IapStore.getSkuDetail(skuId)?.productDetails?.oneTimePurchaseOfferDetails?.formattedPrice ?: defaultPrice
    }

    fun getSubscriptionPrice(
        skuId: String,
        defaultPrice: String,
    ): String? {
        return IapStore.getSkuDetail(skuId)?.productDetails?.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull {
                it.priceAmountMicros != 0L
            }?.formattedPrice ?: defaultPrice
    }

    fun hasOwnedProduct(): Boolean {
        if (SkuConfig.subscriptionSkus.isNotEmpty()) {
            if (SkuConfig.subscriptionSkus.any { q ->
                    IapStore.getPurchaseData().isPurchased(q)
                }) {
                return true
            }
        }
        if (SkuConfig.inAppSkus.isNotEmpty()) {
            if (SkuConfig.inAppSkus.any { q ->
                    IapStore.getPurchaseData().isPurchased(q)
                }) {
                return true
            }
        }
        return false
    }

    fun isProductUnlocked(skuId: String): Boolean {
        return EncryptedSettings.isPremiumUser || IapStore.getSkuDetail(skuId)?.productDetails?.subscriptionOfferDetails?.any {
            it.offerTags.contains(com.google.gson.internal.c_2.g("", ""))
        } ?: false
    }

    fun startCountdown() {
        if (hasOwnedProduct()) {
            return
        }

        var startTime = AppSettings.timeoutMillis.toLong()
        val currentTime = System.currentTimeMillis()

        if (startTime == 0L) {
            AppSettings.timeoutMillis = currentTime
            startTime = currentTime
        }

        val fiveMinutesInMillis = 5 * 60 * 1000L
        val remaining = (startTime + fiveMinutesInMillis) - currentTime

        countDownTimer?.cancel()
        if (remaining > 0) {
            countDownTimer = object : CountDownTimer(remaining, 10) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingTime.value = millisUntilFinished
                }

                override fun onFinish() {
                    countDownTimer = null
                    remainingTime.value = 0L
                }
            }.start()
        } else {
            countDownTimer = null
            remainingTime.value = 0L
        }
    }

    fun makePurchase(activity: BaseActivity, skuId: String, callback: () -> Unit) {
        com.google.gson.internal.c_2.g("", "")
        if (!NetworkUtils.isNetworkConnected(activity)) {
            activity.runOnUiThread {
                NetworkUtils.showNetworkError(activity)
            }
            return
        }
        PurchaseManager.getInstance()
        val listener = PurchaseQueryCallback(activity, skuId, callback)
        if (!NetworkUtils.isNetworkConnected(activity)) {
            Log.d("IapManager", "net error")
            listener.onFailure(BillingError("iap network error"))
            return
        }
        val detail = IapStore.getSkuDetail(skuId)
        if (detail == null) {
            Log.d("IapManager", "makePurchase stop, skuDetails is null, try again later")
            listener.onFailure(BillingError("makePurchase stop, skuDetails is null, try again later"))
            return
        }
        try {
            val productDetails = detail.productDetails
            val offerToken = PurchaseManager.selectOfferToken(productDetails, null, false)
            val list = ArrayList<BillingFlowParams.ProductDetailsParams>()
            val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
            val productInfo = detail.productDetails
            builder.setProductDetails(productInfo)
            if (productInfo.oneTimePurchaseOfferDetails != null) {
                val oneTimeOfferToken = productInfo.oneTimePurchaseOfferDetails!!.offerToken
                if (oneTimeOfferToken != null) {
                    builder.setOfferToken(oneTimeOfferToken)
                }
            }
            if (offerToken.length > 0) {
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                builder.setOfferToken(offerToken)
            }
            // build() requires the product details, and an offer token for a subscription
            list.add(builder.build())
            val billingClient = BillingManager.getInstance()
            val resultListener = PurchaseCallback(detail, listener)
            synchronized(billingClient) {
                billingClient.launchBillingFlow(activity, list, resultListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("IapManager", "makePurchase startBilling exception")
            listener.onFailure(BillingError("makePurchase startBilling exception"))
        }
    }

    fun queryPurchases(activity: Context, str: String, callback: (Boolean) -> Unit) {
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        PurchaseManager.getInstance()
        PurchaseManager.initialize(activity, object : QueryPurchaseListener {
            override fun onInitFailed(error: String?) {
               callback(false)
            }

            override fun onError(message: String?) {
                callback(false)
            }

            override fun onQueryPurchaseResult(purchases: ArrayList<Purchase?>?) {
               callback(true)
            }
        })
    }

    /** The debug screen's tool: consumes the user's purchase of [productId], so that it can be bought again. */
    fun removePurchase(activity: DebugActivity, productId: String, callback: (String) -> Unit) {
        val consumer = PurchaseConsumer(activity, productId, callback)
        val manager = BillingManager.getInstance()
        manager.runWithConnection(activity.applicationContext, QueryPurchaseTask(manager, activity.applicationContext, object : QueryPurchaseListener {
            override fun onInitFailed(error: String?) = consumer.onStatus(error.orEmpty())

            override fun onError(message: String?) = consumer.onStatus(message.orEmpty())

            override fun onQueryPurchaseResult(purchases: ArrayList<Purchase?>?) =
                consumer.consume(purchases?.filterNotNullTo(ArrayList()))
        }))
    }
}
