package app.topics

class Topic(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicCode: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Topic) {
            return false
        }

        return taxonomyVersion == other.taxonomyVersion
                && modelVersion == other.modelVersion
                && topicCode == other.topicCode
    }

    override fun hashCode(): Int {
        var hash = taxonomyVersion.hashCode()
        hash = hash * 31 + modelVersion.hashCode()
        hash = hash * 31 + topicCode
        return hash
    }

    override fun toString(): String {
        return "Topic { " +
                "TaxonomyVersion=" + taxonomyVersion + ", " +
                "ModelVersion=" + modelVersion + ", " +
                "TopicCode=" + topicCode + " }"
    }

}
