package app.activity

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Bundle

@TargetApi(14)
class ActivityTracker : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    synchronized(ActivityStack::class.java) {
      if (ActivityStack.activities.contains(activity).not()) {
        ActivityStack.activities.add(activity)
      }
    }
  }

  override fun onActivityStarted(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle?) {
  }

  override fun onActivityDestroyed(activity: Activity) {
    synchronized(ActivityStack::class.java) {
      if (ActivityStack.activities.isNotEmpty() && ActivityStack.activities.contains(activity)) {
        ActivityStack.activities.remove(activity)
      }
    }
  }
}
