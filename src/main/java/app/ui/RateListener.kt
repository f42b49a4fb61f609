package app.ui

/** What the rate sheet reports: a like (five stars), an unlike (fewer), and its dismissal. */
interface RateListener {
    fun onLike(rating: Int)

    fun onUnlike(rating: Int)

    fun onDismiss()

    /**
     * The name and value of an analytics event the sheet asks the host to record.
     */
    fun logEvent(name: String, value: String)
}
