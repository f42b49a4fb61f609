package strings

import com.google.gson.internal.c_2

/** The app's hidden-string reader under the name the GIF files use; the same as [c_2.g]. */
object StringDecoder {
    /**
     * Passes both arguments through unchanged and in the same order.
     */
    fun decode(a: String, b: String): String = c_2.g(a, b)
}
