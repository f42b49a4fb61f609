/*
 * Robolectric tests of shared helpers: AppUtils' throttled click listener, AppUtils2's build-time
 * check and yyyymmdd date conversion, and RadiusCardView reading its corner radii from an
 * attribute set. Each test builds its own inputs on the test application; the build-time test
 * swaps in a Context whose resources return a chosen build_time.
 */
package androidx.activity

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.RadiusCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedHelpersTest {
  /**
   * A getter, so each use asks Robolectric for the current test's application instead of keeping
   * one from an earlier test.
   */
  private val app: Context get() = RuntimeEnvironment.getApplication()

  @Test
  fun throttledClickIgnoresASecondClickInsideItsWindow() {
    val view = View(app)
    var clicks = 0
    // Two clicks back to back count once; Thread.sleep waits in real time, so the test expects the
    // window to have closed within 650 ms.
    AppUtils.setThrottledClickListener(view) { clicks++ }
    view.performClick()
    view.performClick()
    assertEquals(1, clicks)
    Thread.sleep(650)
    view.performClick()
    assertEquals(2, clicks)
  }

  @Test
  fun adsStayOffUntilTheBuildTime() {
    assertFalse(AppUtils2.isBuildExpired(app)) // the shipped build_time is past
    // The value is in units of 10 000 ms, 100 units (1 000 s) ahead: at 1 700 000 000 000 ms it is
    // 170 000 000 + 100 = 170 000 100.
    val future = (System.currentTimeMillis() / 10000 + 100).toInt()
    assertTrue(AppUtils2.isBuildExpired(withBuildTime(future)))
  }

  @Test
  fun aViewReadsEachAttributeAtItsIndex() {
    val attrs = Robolectric.buildAttributeSet()
      .addAttribute(R.attr.topLeftRadius, "8px").addAttribute(R.attr.topRightRadius, "3px").build()
    val card = RadiusCardView(app, attrs)
    assertEquals(8f, card.tlRadius)
    assertEquals(3f, card.trRadius)
  }

  @Test
  fun aYyyyMmDdDateTurnsIntoThatDay() {
    // Read in the default time zone; Calendar.MONTH counts from zero, hence MARCH and not 3.
    val day = java.util.Calendar.getInstance().apply { timeInMillis = AppUtils2.dateIntToMillis(20240315) }
    assertEquals(listOf(2024, java.util.Calendar.MARCH, 15), listOf(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH)))
  }

  /**
   * Resources that answer only R.integer.build_time with [value] and pass every other id to the
   * real resources; the deprecated constructor is the reason for the suppression.
   */
  @Suppress("DEPRECATION")
  private fun withBuildTime(value: Int): Context {
    val base = app.resources
    val res = object : Resources(base.assets, base.displayMetrics, base.configuration) {
      override fun getInteger(id: Int) = if (id == R.integer.build_time) value else super.getInteger(id)
    }
    return object : ContextWrapper(app) {
      override fun getResources() = res
    }
  }
}
