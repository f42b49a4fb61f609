package app.device

/** Where the install came from, as the install referrer reports it: 0 until a referrer is known. */
object ReferrerTracker {
    /**
     * Stays 0 when no referrer is ever reported, so 0 means unknown.
     */
    var source: Int = 0
}
