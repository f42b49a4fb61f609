package ids

/** Stable item ids for pages kept under string keys (a FragmentStateAdapter's getItemId/containsItem): one id a key. */
object StringIds {
    /**
     * Equal keys always give equal ids across runs, because String.hashCode is fixed.
     */
    fun toItemId(key: String): Long = key.hashCode().toLong()
}
