package app.topics

/** Request for getting topics. */
class TopicsRequest(
    /** Gets the Ads SDK name which requests the topics. */
    val adsSdkName: String,
    /** Gets whether this call should be recorded as an observation. */
    val shouldRecordObservation: Boolean
) {

    constructor() : this("", false)

    /** Builder for [TopicsRequest]. */
    class Builder

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TopicsRequest) {
            return false
        }
        return (adsSdkName == other.adsSdkName
                && shouldRecordObservation == other.shouldRecordObservation)
    }

    override fun hashCode(): Int {
        return adsSdkName.hashCode() * 31 + shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return ("GetTopicsRequest: "
                + "adsSdkName=" + adsSdkName
                + ", shouldRecordObservation=" + shouldRecordObservation)
    }
}
