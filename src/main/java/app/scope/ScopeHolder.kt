package app.scope

import android.app.Activity

/** An activity's entry in [ScopeRegistry]: the actions it is registered under while it lives. */
class ScopeHolder(val activity: Activity) {
  /**
   * Starts null; holds the actions the activity is registered under.
   */
  var actions: Iterable<Any>? = null
}
