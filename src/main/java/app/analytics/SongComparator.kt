/*
 * Orders LabelInfo entries by subtitle, putting null subtitles first and comparing the rest with
 * case-sensitive String.compareTo.
 */
package app.analytics

import app.style.LabelInfo

class SongComparator : Comparator<LabelInfo> {
    override fun compare(first: LabelInfo, second: LabelInfo): Int {
        val artist1 = first.subtitle
        val artist2 = second.subtitle

        return when {
            // Checking equality first makes two null subtitles compare as 0. For example,
            // comparing "b" with "a" gives a positive result, so "a" sorts first.
            artist1 == artist2 -> 0
            artist1 == null -> -1
            artist2 == null -> 1
            else -> artist1.compareTo(artist2)
        }
    }
}
