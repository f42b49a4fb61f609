package app.analytics

import app.style.LabelInfo

class SongComparator : Comparator<LabelInfo> {
    override fun compare(l1: LabelInfo, l2: LabelInfo): Int {
        val artist1 = l1.subtitle
        val artist2 = l2.subtitle

        return when {
            artist1 == artist2 -> 0
            artist1 == null -> -1
            artist2 == null -> 1
            else -> artist1.compareTo(artist2)
        }
    }
}
