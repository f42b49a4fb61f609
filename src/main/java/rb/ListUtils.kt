package rb

/** List builders of the colour presets (the stdlib's listOf). */
object ListUtils {
    /**
     * Builds a new list from the vararg array. A call with no items gives an empty list.
     */
    fun <T> listOfAll(vararg items: T): List<T> = items.toList()

    fun listOfOne(item: Int): List<Int> = listOf(item)
}
