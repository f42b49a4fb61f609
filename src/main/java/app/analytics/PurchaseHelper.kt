package app.analytics

import android.content.Context
import android.util.Base64
import android.util.Log
import app.context.AppContextProvider
import app.analytics2.AnalyticsLogger
import app.analytics2.HashUtils
import app.device.ReferrerTracker
import app.locale.ConnectionTypeProvider
import app.security.KeyProvider
import app.ui.callbacks.BaseActivity
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.c_2
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import util.FeedbackLog

object PurchaseHelper {

    init {
        c_2.g("", "")
    }

    private suspend fun buildReport(
        context: Context,
        order: String,
        purchase: Purchase,
        detail: ProductDetails.SubscriptionOfferDetails?,
        oneTimeOffer: ProductDetails.OneTimePurchaseOfferDetails?
    ): String? {
        val productId = purchase.products.firstOrNull() ?: return null

        // Currency and price of the cheapest phase, plus the price of the last non-free phase
        val (currency, lowestPriceMicros, lastPaidPriceMicros) = if (detail != null) {
            var phaseCurrency: String? = null
            var lowest: Long? = null
            var lastPaid: Long? = null
            for (phase in detail.pricingPhases.pricingPhaseList) {
                if (lowest == null || phase.priceAmountMicros < lowest) {
                    lowest = phase.priceAmountMicros
                    phaseCurrency = phase.priceCurrencyCode
                }
                if (phase.priceAmountMicros != 0L) {
                    lastPaid = phase.priceAmountMicros
                }
            }
            Triple(phaseCurrency, lowest, lastPaid)
        } else if (oneTimeOffer != null) {
            Triple(oneTimeOffer.priceCurrencyCode, oneTimeOffer.priceAmountMicros, oneTimeOffer.priceAmountMicros)
        } else {
            Triple(null, null, null)
        }
        val currencyCode: String = currency ?: return null
        val lowestMicros: Long = lowestPriceMicros ?: return null
        val lastPaidMicros: Long = lastPaidPriceMicros ?: return null

        val instanceId = suspendCoroutine<String?> { continuation ->
            FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        }

        val msg =
            c_2.g("", "") + instanceId + c_2.g(
                "",
                ""
            ) + purchase.orderId
        AppContextProvider.application?.let {
            if (AppContextProvider.sendLogs) {
                Log.i("FbLogger", msg)
            }
            FeedbackLog.logMessage(it, msg)
        }

        val json = JSONObject()
        json.put(c_2.g("", ""), purchase.packageName)
        json.put(c_2.g("", ""), productId)
        json.put(c_2.g("", ""), purchase.purchaseToken)
        json.put(c_2.g("", ""), purchase.orderId)
        json.put(c_2.g("", ""), instanceId)
        json.put(c_2.g("", ""), lastPaidMicros)
        json.put(c_2.g("", ""), currencyCode)
        if (lowestMicros == 0L) {
            json.put(c_2.g("", ""), 1)
        } else {
            json.put(c_2.g("", ""), 0)
        }
        json.put(c_2.g("", ""), order)
        json.put(
            c_2.g("", ""), when (ReferrerTracker.source) {
                0 -> {
                    c_2.g("", "")
                }

                1 -> {
                    c_2.g("", "")
                }

                2 -> {
                    c_2.g("", "")
                }

                3 -> {
                    c_2.g("", "")
                }

                else -> {
                    c_2.g("", "")
                }
            })

        val applicationContext = context.applicationContext
        val advertisingIdInfo = try {
            AdvertisingIdClient.getAdvertisingIdInfo(applicationContext.applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        json.put(c_2.g("", ""), advertisingIdInfo?.id ?: "")
        json.put(c_2.g("", ""), "")
        json.put(c_2.g("", ""), ConnectionTypeProvider.getCountryCode(context))
        return json.toString()
    }

    fun encryptPayload(context: Context, raw: String): String {
        val key = HashUtils.sha1Hex(KeyProvider.getKey(context))
        val keyText = key.substring(0, 16)
        val ivText = key.substring(16)

        val encryptPayload = try {
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val sk = SecretKeySpec(keyText.toByteArray(StandardCharsets.UTF_8), "AES")
            val iv = IvParameterSpec(ivText.toByteArray(StandardCharsets.UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, sk, iv)
            Base64.encodeToString(
                cipher.doFinal(raw.toByteArray(StandardCharsets.UTF_8)),
                Base64.NO_WRAP
            )
        } catch (th: Exception) {
            AnalyticsLogger.getInstance().recordException(th)
            ""
        }
        return URLEncoder.encode(encryptPayload, c_2.g("", ""))
    }

    private fun decryptPayload(context: Context, encryptedPayload: String) {
        val key = HashUtils.sha1Hex(KeyProvider.getKey(context))
        val keyText = key.substring(0, 16)
        val ivText = key.substring(16)
        try {
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val sk = SecretKeySpec(keyText.toByteArray(StandardCharsets.UTF_8), "AES")
            val iv = IvParameterSpec(ivText.toByteArray(StandardCharsets.UTF_8))
            cipher.init(Cipher.DECRYPT_MODE, sk, iv)
            String(cipher.doFinal(Base64.decode(encryptedPayload, Base64.DEFAULT)))
        } catch (th: Exception) {
            AnalyticsLogger.getInstance().recordException(th)
        }
        c_2.g("", "")
    }

    fun describeRequest(context: Context, decision: Int, orderId: String): String {
        return c_2.g("", "") + decision + c_2.g(
            "",
            ""
        ) + orderId + c_2.g("", "") + context.packageName + c_2.g(
            "",
            ""
        ) + AnalyticsLogger.versionName(context)
    }

    suspend fun launchPurchaseReport(
        activity: BaseActivity,
        skuInfo: ProductDetails.OneTimePurchaseOfferDetails?,
        skuOffer: ProductDetails.SubscriptionOfferDetails?,
        purchase: Purchase,
        decision: String,
    ) {
        withContext(Dispatchers.IO) {
            val finalPayload = buildReport(activity, decision, purchase, skuOffer, skuInfo)
            if (!finalPayload.isNullOrEmpty()) {
                encryptPayload(activity, finalPayload)
            }
        }
    }

}
