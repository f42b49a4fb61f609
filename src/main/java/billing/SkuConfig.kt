/*
 * Holds the app-wide, mutable in-app and subscription sku lists that billing reads.
 */
package billing

class SkuConfig {
    companion object {
        @JvmField
        val inAppSkus:ArrayList<String> = ArrayList()

        @JvmField
        val subscriptionSkus:ArrayList<String> = ArrayList()
    }
}
