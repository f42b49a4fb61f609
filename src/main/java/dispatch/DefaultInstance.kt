/*
 * Declares one shared AdEventListener instance that adds no members.
 */
package dispatch

import androidx.datastore.preferences.protobuf.AdEventListener

object DefaultInstance : AdEventListener()
