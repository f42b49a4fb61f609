package billingcallback

/** The store's details (ProductDetails) of the products asked for. */
interface SkuDetailsListener {
    fun onInitFailed(message: String?)
    fun onError(message: String?)
    /**
     * Holds ProductDetails items, in a fresh list made for this call.
     */
    fun onSkuDetails(details: ArrayList<*>)
}
