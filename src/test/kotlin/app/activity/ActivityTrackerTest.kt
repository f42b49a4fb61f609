/*
 * Checks that an ActivityTracker registered on the application keeps ActivityStack.activities in
 * the order activities were created and removes one once it is destroyed, leaving the others in
 * place.
 */
package app.activity

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityTrackerTest {
  @Test
  fun keepsTheLiveActivitiesInOrder() {
    // Only activities built after this registration are tracked.
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityTracker())
    val first = Robolectric.buildActivity(Activity::class.java).setup()
    val second = Robolectric.buildActivity(Activity::class.java).setup()
    assertEquals(listOf(first.get(), second.get()), ActivityStack.activities.toList())
    // Pausing and stopping alone are not enough to drop it from the stack; the check comes after
    // destroy.
    first.pause().stop().destroy()
    assertFalse(ActivityStack.activities.contains(first.get()))
    assertEquals(listOf(second.get()), ActivityStack.activities.toList())
  }
}
