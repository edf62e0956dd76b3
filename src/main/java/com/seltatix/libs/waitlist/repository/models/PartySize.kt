/*
 * Sealed rule for testing a headcount, either equal to a size or above it.
 */
package com.seltatix.libs.waitlist.repository.models

public sealed class PartySize {
  public abstract fun accepts(value: Int): Boolean

  public data class Exact(public val size: Int) : PartySize() {
    override fun accepts(value: Int): Boolean {
      return size == value
    }
  }

  public data class LargerThan(public val size: Int) : PartySize() {
    override fun accepts(value: Int): Boolean {
      // The comparison is strict, so LargerThan(8) accepts 9 but rejects 8.
      return value > size
    }
  }
}
