/*
 * Robolectric tests of the app-open ad flow. One test pauses, stops and then resumes the main
 * screen, checking that AppOpenBackAdManager tracks the current activity, the foreground flag and
 * the show-ad state. The others check that OpenAdLoadingActivity finishes itself, whether the main
 * screen starts it or it is built from a saved state. Each test calls AppHost.startProcess itself,
 * and end() tears the process down after each test so the shared static state does not carry over.
 */
package jaltelor.led.scroller.ledbanner.ads

import android.content.Intent
import android.os.Bundle
import android.os.Process
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OpenAdLoadingTest {
  /**
   * Runs after each test, a failing one included, so the next test starts from a fresh process.
   */
  @After
  fun end() = AppHost.endProcess()

  @Test
  fun theBackAdManagerSeesTheAppLeaveAndComeBack() {
    AppHost.startProcess()
    val app = AppHost.application()
    val main = AppHost.launch(Intent(app, NewMainActivity::class.java))
    assertSame(main, AppOpenBackAdManager.currentActivity)
    // The main screen is the only entry in the stack; pausing and stopping it is how the app goes
    // to the background here.
    val screen = AppHost.stack.last()
    screen.pause().stop()
    AppHost.run(1000)
    assertFalse(AppOpenBackAdManager.isInForeground)
    // Every screen matches the hidden ad-screen name patterns (empty here), so none goes to the loading screen
    assertTrue(AppOpenBackAdManager.showAdState.value!!)
    assertEquals(1, AppHost.stack.size)
    // Restarting and resuming the same screen brings the app back, which the manager must then
    // report as in the foreground.
    screen.restart().resume()
    AppHost.run(1000)
    assertTrue(AppOpenBackAdManager.isInForeground)
  }

  @Test
  fun theLoadingScreenEndsOnANoFillAndTheMainScreenIsBack() {
    AppHost.startProcess()
    val app = AppHost.application()
    val main = AppHost.launch(Intent(app, NewMainActivity::class.java))
    // as AppOpenBackAdManager starts it when the app comes back
    OpenAdLoadingActivity.isLoadingLaunched = true
    main.startActivity(Intent(main, OpenAdLoadingActivity::class.java))
    AppHost.run(1000)
    // Once the loading screen has ended, the main screen is on top again.
    assertSame(main, AppHost.top())
    // Ending the loading screen clears the flag set above.
    assertFalse(OpenAdLoadingActivity.isLoadingLaunched)
    assertTrue(AppOpenBackAdManager.showAdState.value!!)
    assertTrue(ShadowProcess.wasKilled(Process.myPid())) // its certificate check stays in force
  }

  @Test
  fun aRecreatedLoadingScreenEnds() {
    AppHost.startProcess()
    val app = AppHost.application()
    AppHost.launch(Intent(app, NewMainActivity::class.java))
    // Passing a saved-state Bundle makes this a recreated screen, which must still finish itself.
    val screen = Robolectric.buildActivity(OpenAdLoadingActivity::class.java).setup(Bundle()).get()
    AppHost.run(1000)
    assertTrue(screen.isFinishing)
  }
}
