package consumelisteners

/** How consuming a purchase went: the store's answer, no purchase to consume, or a failure. */
interface ConsumeResultListener {
    /**
     * Each consume attempt reports its outcome through these callbacks.
     */
    fun onMessage(msg: String)
    fun onClosed()
    fun onStatus(status: String)
}
