// Stand-in for the stdlib's internal AbstractPlatformRandom: a Kotlin Random over a java.util.Random.
package rng

abstract class DelegatingRandom : kotlin.random.Random() {
    abstract fun delegate(): java.util.Random

    override fun nextBits(bitCount: Int): Int = delegate().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = delegate().nextInt()
}
