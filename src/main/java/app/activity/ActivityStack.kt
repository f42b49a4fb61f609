package app.activity

import android.app.Activity
import java.util.LinkedList

object ActivityStack {
  @JvmField
  val activities = LinkedList<Activity>()
}
