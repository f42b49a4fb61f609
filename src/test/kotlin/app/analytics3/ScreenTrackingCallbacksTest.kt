/*
 * Checks that ScreenTrackingCallbacks sets ActivityHolder.currentActivity to the activity most
 * recently created or resumed.
 */
package app.analytics3

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenTrackingCallbacksTest {
  @Test
  fun remembersTheActivityLastCreatedOrResumed() {
    // as the Application registers it: with the hub's logger, which stays null while no Flutter engine is attached
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ScreenTrackingCallbacks(AnalyticsHub.reporter))
    val first = Robolectric.buildActivity(Activity::class.java).setup()
    assertSame(first.get(), ActivityHolder.currentActivity)
    // Only created, never resumed: creation alone is enough to become current.
    val second = Robolectric.buildActivity(Activity::class.java).create()
    assertSame(second.get(), ActivityHolder.currentActivity)
    // Resuming the first activity again makes it current once more, over the later-created one.
    first.pause().resume()
    assertSame(first.get(), ActivityHolder.currentActivity)
  }
}
