package app.analytics

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.BillingHelper
import app.billing.ProductCatalog
import app.billing.PurchaseResultListener
import app.billing.cache.SkuCache
import app.billing.client.BillingClientManager
import app.billing.error.BillingError
import app.billing.listener.PurchaseQueryListener
import app.billing.model.PurchaseFlowParams
import app.data.prefs.AppSettings
import app.settings.EncryptedSettings
import app.ui.callbacks.BaseActivity
import app.util.NetworkUtils
import com.android.billingclient.api.Purchase
import java.util.Objects
import kotlinx.coroutines.MainScope
import jaltelor.led.scroller.ledbanner.activities.debug.DebugActivity

object IapManager {

    val scope = MainScope()

    val primaryKey = com.google.gson.internal.c_2.g("", "")
    val secondaryKey = com.google.gson.internal.c_2.g("", "")
    val firstMarker = com.google.gson.internal.c_2.g("", "")
    val secondMarker = com.google.gson.internal.c_2.g("", "")


    var adsEnabled = true
    val isPremium = MutableLiveData(false)
    val remainingTime = MutableLiveData(-1L)

    var countDownTimer: CountDownTimer? = null

    fun refreshPurchases(context: Context, callback: (Boolean) -> Unit) {
        isPremium.value = hasOwnedProduct()
        BillingHelper.prepare()
        BillingHelper.queryPurchases(context, object : PurchaseQueryListener {
            override fun onError(str: String) {
                callback(false)
            }

            override fun onQueryFailed(str: String) {
                callback(false)
            }

            override fun onPurchasesLoaded(list: ArrayList<Purchase>) {
                Handler(Looper.getMainLooper()).post {
                    callback(false)
                }
            }
        })
    }

    fun getOneTimePrice(
        skuId: String,
        defaultPrice: String,
    ): String? {
        return SkuCache.getSkuDetail(skuId)?.productDetails?.oneTimeOffer()?.formattedPrice ?: defaultPrice
    }

    fun getSubscriptionPrice(
        skuId: String,
        defaultPrice: String,
    ): String? {
        return SkuCache.getSkuDetail(skuId)?.productDetails?.subscriptionOffers?.firstOrNull()
            ?.pricingPhases?.phases?.firstOrNull {
                it.priceMicros != 0L
            }?.formattedPrice ?: defaultPrice
    }

    fun hasOwnedProduct(): Boolean {
        if (ProductCatalog.subscriptionProductIds.isNotEmpty()) {
            if (ProductCatalog.subscriptionProductIds.any { q ->
                    !SkuCache.isNotPurchased(q)
                }) {
                return true
            }
        }
        if (ProductCatalog.inAppProductIds.isNotEmpty()) {
            if (ProductCatalog.inAppProductIds.any { q ->
                    !SkuCache.isNotPurchased(q)
                }) {
                return true
            }
        }
        return false
    }

    fun isProductUnlocked(skuId: String): Boolean {
        return EncryptedSettings.isPremiumUser || SkuCache.getSkuDetail(skuId)?.productDetails?.subscriptionOffers?.any {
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
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.runOnUiThread {
                NetworkUtils.showNetworkError(activity)
            }
            return
        }
        BillingHelper.prepare()
        val listener = PurchaseFlowListener(activity, skuId, callback)
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Log.d("IapManager", "net error")
            listener.onFailure(BillingError("iap network error"))
            return
        }
        val detail = SkuCache.getSkuDetail(skuId)
        if (detail == null) {
            Log.d("IapManager", "makePurchase stop, skuDetails is null, try again later")
            listener.onFailure(BillingError("makePurchase stop, skuDetails is null, try again later"))
            return
        }
        try {
            val productDetails = detail.productDetails
            val offerToken = BillingHelper.selectOfferToken(productDetails, null, false)
            val list = ArrayList<PurchaseFlowParams.ProductParams>()
            val builder = PurchaseFlowParams.ProductParams.Builder()
            val productInfo = detail.productDetails
            builder.productInfo = productInfo
            if (productInfo.oneTimeOffer() != null) {
                val oneTimeOfferToken = productInfo.oneTimeOffer()!!.offerToken
                if (oneTimeOfferToken != null) {
                    builder.offerToken = oneTimeOfferToken
                }
            }
            if (offerToken.length > 0) {
                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException("offerToken can not be empty")
                }
                builder.offerToken = offerToken
            }
            Objects.requireNonNull(builder.productInfo, "ProductDetails is required for constructing ProductDetailsParams.")
            if (builder.productInfo.subscriptionOffers != null) {
                Objects.requireNonNull(
                    builder.offerToken,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions."
                )
            }
            list.add(PurchaseFlowParams.ProductParams(builder))
            val billingClient = BillingClientManager.getInstance()
            val resultListener = PurchaseResultListener(detail, listener)
            synchronized(billingClient) {
                billingClient.launchBillingFlow(activity, list, resultListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("IapManager", "makePurchase startBilling exception")
            listener.onFailure(BillingError("makePurchase startBilling exception"))
        }
    }

    fun queryPurchases(activity: DebugActivity, str: String, callback: (Boolean) -> Unit) {
        com.google.gson.internal.c_2.g("", "")
        com.google.gson.internal.c_2.g("", "")
        BillingHelper.prepare()
        BillingHelper.queryPurchases(activity, object : PurchaseQueryListener {
            override fun onError(str: String) {
               callback(false)
            }

            override fun onQueryFailed(str: String) {
                callback(false)
            }

            override fun onPurchasesLoaded(arrayList: ArrayList<Purchase>) {
               callback(true)
            }
        })
    }
}
