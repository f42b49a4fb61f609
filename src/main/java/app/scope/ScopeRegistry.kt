package app.scope

import java.util.LinkedList

/** The live [ScopeHolder]s by action; `instance` is also the lock that guards [observers]. */
object ScopeRegistry {
  @JvmField
  val instance = this

  /**
   * A plain HashMap: every access must hold the lock on instance.
   */
  val observers = HashMap<Any, LinkedList<ScopeHolder>>()
}
