/*
 * Checks the rate sheet that PurchaseGate.showRatingDialog opens over a FeedbackActivity in a
 * fresh AppHost process. It covers what five stars, three stars, no rating and the timed star
 * intro each lead to. The gate's report is caught through PurchaseGate.resultCallback into result
 * and read only after the main looper has run for a while. It is checked together with
 * PurchaseGate.active.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.analytics.PurchaseGate
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RateDialogTest {
  /**
   * Stays null until the gate reports, which is why every test runs the looper for 100 ms before
   * reading it.
   */
  private var result: Boolean? = null

  @Before
  fun start() {
    AppHost.startProcess()
    // Set before any sheet opens, so no report is missed; each test's process gets a new lambda.
    PurchaseGate.resultCallback = { result = it }
  }

  @After
  fun end() = AppHost.endProcess()

  /** The rate sheet as the app shows it, its star intro played. */
  private fun sheet(): RateDialog {
    val app = AppHost.application()
    val activity = AppHost.launch(Intent(app, FeedbackActivity::class.java), 500)
    PurchaseGate.showRatingDialog(activity, "")
    // Lets the main looper run for 1000 ms in 100 ms steps, so the dialog exists before
    // getLatestDialog is read.
    AppHost.run(1000)
    // The cast fails the test if the latest dialog is any other dialog.
    val dialog = ShadowDialog.getLatestDialog() as RateDialog
    assertTrue(dialog.isShowing)
    assertTrue(PurchaseGate.active)
    return dialog
  }

  /**
   * Pops the next activity the application was asked to start; the store intent has no component,
   * so AppHost only logs it and it stays here to be read.
   */
  private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

  @Test
  fun fiveStarsAndRateOpenTheStorePageAndReportTheDismissal() {
    val dialog = sheet()
    dialog.star5!!.performClick()
    // With five stars, rating is allowed and layoutBest stays hidden.
    assertTrue(dialog.rateButton!!.isEnabled)
    assertEquals(View.GONE, dialog.layoutBest!!.visibility)
    dialog.rateButton!!.performClick()
    val store = started()!!
    assertEquals(Intent.ACTION_VIEW, store.action)
    assertEquals("market://details?id=jaltelor.led.scroller.ledbanner", store.dataString)
    assertTrue(RateDialog.shown)
    assertFalse(dialog.isShowing)
    AppHost.run(100)
    assertEquals(true, result)
    assertFalse(PurchaseGate.active)
  }

  @Test
  fun theStarIntroEndsInTheRipple() {
    val dialog = sheet()
    AppHost.run(3000)
    assertEquals(View.GONE, dialog.ripple!!.visibility)
    assertTrue(dialog.rated)
    assertTrue(dialog.animStars.all { it.visibility == View.INVISIBLE })
  }

  @Test
  fun threeStarsAndRateOpenTheFeedbackScreen() {
    val dialog = sheet()
    dialog.star3!!.performClick()
    dialog.rateButton!!.performClick()
    // Three stars lead to the app's own feedback screen instead of the store, yet the report is
    // still true.
    assertEquals(FeedbackActivity::class.java.name, started()!!.component!!.className)
    AppHost.run(100)
    assertEquals(true, result)
  }

  @Test
  fun dismissingWithoutARatingReportsNoLike() {
    val dialog = sheet()
    // Without a star the rate button is disabled, so cancel is the only way out.
    assertFalse(dialog.rateButton!!.isEnabled)
    dialog.cancel()
    assertEquals(null, started())
    AppHost.run(100)
    assertEquals(false, result)
    assertFalse(PurchaseGate.active)
  }
}
