/*
 * Keeps the purchase state in preferences and the product details in memory. savePurchase records
 * the latest purchase's fields under their own keys. It also adds the product to a PurchaseData
 * list stored as JSON, which getPurchaseData reads back. saveSkuDetails fills an in-memory map
 * from Play Billing ProductDetails, and getSkuDetail reads from it. That map is lost when the
 * process ends.
 */
package iapstore

import android.content.SharedPreferences
import com.android.billing.data.PurchaseData
import com.android.billing.data.SkuData
import com.android.billing.data.SkuDetail
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import prefs.Settings

/**
 * What the app knows of the store: the products it owns (kept in its own preferences, with the latest purchase's
 * token, product, time and order) and the details of the products on sale (kept while the app runs).
 */
object IapStore : Settings<IapStore>() {
    override val fileName: String
        get() = ""

    private const val PURCHASE_DATA = "purchase_data"
    private val skuData = SkuData()

    fun getPrefs(): SharedPreferences = preferences

    /**
     * A missing key gives a null string, and Gson returns null for it, so a new empty PurchaseData
     * is returned instead.
     */
    fun getPurchaseData(): PurchaseData =
        Gson().fromJson(getPrefs().getString(PURCHASE_DATA, null), PurchaseData::class.java) ?: PurchaseData()

    fun updatePurchaseData(data: PurchaseData) {
        getPrefs().edit().putString(PURCHASE_DATA, Gson().toJson(data)).apply()
    }

    fun savePurchase(time: Long, sku: String, token: String, orderId: String) {
        getPrefs().edit()
            .putString("purchase_product_id", sku)
            .putString("purchase_token", token)
            .putLong("last_purchase_time", time)
            .putString("purchase_order_id", orderId)
            .apply()
        val data = getPurchaseData()
        // The product is appended to a copy of the list only when it is not there yet, so buying a
        // product twice lists it once.
        if (!data.isPurchased(sku)) updatePurchaseData(PurchaseData((data.purchaseList + sku).toMutableList()))
    }

    fun saveSkuDetails(details: ArrayList<*>) {
        // Elements that are not ProductDetails are skipped.
        for (product in details.filterIsInstance<ProductDetails>()) {
            val oneTime = product.oneTimePurchaseOfferDetails
            // For a subscription, the price comes from the first pricing phase of the first offer.
            // When a one-time offer exists, its values win.
            val phase = product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
            skuData.skuDetailMap[product.productId] = SkuDetail(
                product.productId,
                product.productType,
                oneTime?.formattedPrice ?: phase?.formattedPrice,
                oneTime?.priceAmountMicros ?: phase?.priceAmountMicros ?: 0L,
                oneTime?.priceCurrencyCode ?: phase?.priceCurrencyCode,
                product.title,
                product.description,
                product,
            )
        }
    }

    fun getSkuDetail(sku: String): SkuDetail? = skuData.getSkuDetail(sku)
}
