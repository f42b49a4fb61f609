/*
 * Checks that StartServiceHandler, invoked with true on a NewMainActivity, starts
 * LongTermNotificationService. When AdState says an ad is due, the handler does not run the next
 * step; it parks it in AdState.pendingAction as a PostRunnableAction.
 */
package app.ui.callbacks

import android.content.Intent
import app.analytics.AdState
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import jaltelor.led.scroller.ledbanner.service.LongTermNotificationService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartServiceHandlerTest {
  @Before
  fun start() = AppHost.startProcess()

  @After
  fun end() = AppHost.endProcess()

  @Test
  fun startsTheLongTermNotificationAndHoldsTheNextStepForTheAd() {
    // With no ad due, the next step shows the sound guide, which stops at its hidden service name (ShowGuideAction).
    AdState.shouldShowAd = true
    // Cleared first, so the type check below sees only what the handler stores.
    AdState.pendingAction = null
    // 300 ms is enough for NewMainActivity to be created and resumed.
    val activity = AppHost.launch(Intent(AppHost.application(), NewMainActivity::class.java), 300) as NewMainActivity
    StartServiceHandler(activity).invoke(true)
    // Pops the first service the application was asked to start.
    val service = shadowOf(AppHost.application()).nextStartedService
    assertEquals(LongTermNotificationService::class.java.name, service.component!!.className)
    assertTrue(AdState.pendingAction is PostRunnableAction)
    // AdState is shared by later tests, so both fields are reset by hand.
    AdState.shouldShowAd = false
    AdState.pendingAction = null
  }
}
