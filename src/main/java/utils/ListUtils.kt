package utils

/** Small formatting helpers. */
object ListUtils {
    /** [value] with at least two digits ("07"). */
    fun formatTwoDigits(value: Long): String = value.toString().padStart(2, '0')
}
