// Stand-in for kotlinx.coroutines' systemProp and checkParallelism, which the copied IO dispatcher uses.
package app.util

object SystemProps {
    /** Reads an Int system property; [mask] bits 4 and 8 stand for the defaulted bounds (1, Int.MAX_VALUE). */
    fun systemProp(name: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int {
        val min = if (mask and 4 != 0) 1 else minValue
        val max = if (mask and 8 != 0) Int.MAX_VALUE else maxValue
        // Unparsable values give the default; kotlinx.coroutines throws.
        val value = System.getProperty(name)?.toIntOrNull() ?: return defaultValue
        require(value in min..max) { "System property '$name' should be in range $min..$max, but is '$value'" }
        return value
    }

    fun checkParallelism(parallelism: Int) = require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}
