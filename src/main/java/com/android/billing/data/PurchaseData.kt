/*
 * Holds purchased SKU strings; isPurchased is a linear membership check on that list.
 */
package com.android.billing.data

import androidx.annotation.Keep

@Keep
data class PurchaseData(
    val purchaseList: MutableList<String> = mutableListOf()
) {
    fun isPurchased(sku: String): Boolean {
        return purchaseList.contains(sku)
    }
}
