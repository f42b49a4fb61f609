package app.topics

import java.util.Objects

/** Topics result which includes a list of topics
 */
class Topics(
    val topics: List<Topic>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is Topics) {
            return false
        }
        if (topics.size != other.topics.size) {
            return false
        }
        return HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=" + topics
    }
}
