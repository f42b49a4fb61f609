package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rng.DelegatingRandom

class ThreadLocalRandomProvider : DelegatingRandom() {
  override fun delegate(): Random = ThreadLocalRandom.current()

  override fun nextBits(bits: Int): Int {
    throw NullPointerException()
  }
}
