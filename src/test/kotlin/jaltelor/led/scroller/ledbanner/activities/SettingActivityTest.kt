package jaltelor.led.scroller.ledbanner.activities

import android.content.Intent
import android.view.View
import app.analytics2.AnalyticsLogger
import app.data.prefs.DisplaySettings
import app.ui.RateDialog
import jaltelor.led.scroller.ledbanner.AppHost
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingActivityTest {
  @Before
  fun start() = AppHost.startProcess()

  @After
  fun end() = AppHost.endProcess()

  private fun open(): SettingActivity =
    AppHost.launch(Intent(AppHost.application(), SettingActivity::class.java), 500) as SettingActivity

  /** Lets the main looper and DataStore's own threads run until [done] holds (at most about four seconds). */
  private fun until(done: () -> Boolean) {
    // At most 40 rounds of 100 ms looper time plus a 100 ms sleep; on timeout it returns quietly
    // and the assertions after it report the failure.
    repeat(40) { if (done()) return; AppHost.run(100); Thread.sleep(100) }
  }

  /** The stored values, read once the screen is closed (DataStore runs an edit's transform on the caller's main thread). */
  private fun closeAndRead(activity: SettingActivity): Pair<Boolean, Boolean> {
    // Finishing first lets any pending save run before the values are read.
    activity.finish()
    AppHost.run(300)
    // darkMode is read as the keep-screen-on switch's value and brightness as the brightness
    // switch's value.
    return runBlocking { DisplaySettings.darkMode.first() to DisplaySettings.brightness.first() }
  }

  @Test
  fun theRowsAndTheVersionShow() {
    val b = open().binding
    for (row in listOf(b.removeAds, b.language, b.rate, b.feedback, b.share, b.privacy)) assertEquals(View.VISIBLE, row.visibility)
    assertTrue(b.appVersion.text.contains(AnalyticsLogger.versionName(b.root.context)))
  }

  /** Lets the screen run for two seconds, checking all along that neither switch shows on. */
  private fun bothStayOff(activity: SettingActivity) = repeat(20) {
    AppHost.run(100)
    Thread.sleep(50)
    assertFalse(activity.binding.screenOnSwitch.isChecked || activity.binding.brightnessSwitch.isChecked)
  }

  @Test
  fun bothSwitchesTurnedAtOnceStayAsTurnedAndAreShownOnReopening() {
    var activity = open()
    // Waits until the stored defaults (both on) have reached the screen; switches turned off
    // before that could be overwritten when the values load.
    until { activity.binding.root.keepScreenOn && activity.binding.brightnessSwitch.isChecked }
    activity.binding.screenOnSwitch.isChecked = false
    activity.binding.brightnessSwitch.isChecked = false
    // Checked over two seconds, so a late load of the old values that turns a switch back on is
    // caught.
    bothStayOff(activity)
    assertFalse(activity.binding.root.keepScreenOn)
    assertEquals(false to false, closeAndRead(activity))

    activity = open()
    // On reopening, the stored off values must be what both switches show.
    bothStayOff(activity)
    assertEquals(false to false, closeAndRead(activity))
    // the settings objects outlive the test: the next test finds the defaults again
    runBlocking { DisplaySettings.darkMode.save(true); DisplaySettings.brightness.save(true) }
  }

  @Test
  fun theRateRowShowsTheRateSheet() {
    open().binding.rate.performClick()
    AppHost.run(300)
    assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
    assertTrue(ShadowDialog.getLatestDialog().isShowing)
  }

  @Test
  fun thePrivacyRowOpensThePolicyPage() {
    open().binding.privacy.performClick()
    // The click must start the policy screen directly; nextStartedActivity takes it off the
    // shadow's record.
    val next = org.robolectric.Shadows.shadowOf(AppHost.application()).nextStartedActivity
    assertEquals(MyPolicyActivity::class.java.name, next.component!!.className)
  }
}
