package app.analytics

import android.app.Application
import android.os.Bundle
import android.util.Pair
import androidx.startup.InitializationProvider
import app.context.AppContextProvider
import app.data.prefs.LoggingSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.c_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstrumentationUtilTest {
  private val app get() = RuntimeEnvironment.getApplication()
  /**
   * A getter: each read asks FirebaseAnalytics for the current application's instance.
   */
  private val events get() = FirebaseAnalytics.getInstance(app).loggedEvents

  @Before
  fun installProviders() {
    // Installs the androidx.startup provider under the app's authority, as Android would from the
    // manifest.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "jaltelor.led.scroller.ledbanner.androidx-startup")
  }

  @After
  fun quiet() {
    // verboseEvents is static, so it is switched off again for the tests that follow.
    AppContextProvider.verboseEvents = false
  }

  /** Events are sent on a background scope: waits for [count] of them, then a little longer for any extra one. */
  private fun awaitEvents(count: Int): List<Pair<String, Bundle>> {
    // 5_000_000_000 ns is a 5 s limit.
    val end = System.nanoTime() + 5_000_000_000L
    // The size is read under the list's lock because events are added from another thread.
    while (synchronized(events) { events.size } < count && System.nanoTime() < end) Thread.sleep(10)
    // The extra 300 ms lets an unexpected event arrive, so the exact-count asserts can catch it.
    Thread.sleep(300)
    return synchronized(events) { events.toList() }
  }

  @Test
  fun screenViewsAndClicksReachFirebaseAnalyticsUnderTheCodesNames() {
    InstrumentationUtil.logScreen(app, "main")
    InstrumentationUtil.logClick(app, "play")
    val logged = awaitEvents(2)
    // the category names are hidden strings and stay as the code gives them; so is the parameter key, and an empty
    // key sends the event without parameters
    assertEquals(listOf(c_2.g("", ""), c_2.g("", "")), logged.map { it.first })
    logged.forEach { assertNull(it.second) }
  }

  @Test
  fun logOnceSendsACategorizedEventOnlyTheFirstTimeEver() {
    InstrumentationUtil.logOnce(app, "rate", "5")
    InstrumentationUtil.logOnce(app, "rate", "4")
    // Only the first of the two categorized calls is sent.
    assertEquals(1, awaitEvents(1).size)
    assertTrue(LoggingSettings.firstEventLogged)
    // without a category it is sent every time
    InstrumentationUtil.logOnce(app, "rate", null)
    InstrumentationUtil.logOnce(app, "rate", null)
    // Two more uncategorized sends on top of the first make three.
    assertEquals(3, awaitEvents(3).size)
  }

  @Test
  fun firstTimeAndOptionalEventsWaitForVerboseEventsAndAdEventsForTheirMode() {
    InstrumentationUtil.logFirstTimeEvent(app, c_2.g("", ""), null)
    InstrumentationUtil.logEventIfEnabled(app, "page")
    // the config's ad mode is the one in which ad events are left out
    InstrumentationUtil.logAdEvent(app, "banner")
    // Waiting for one event and finding none shows that all three calls were held back.
    assertEquals(0, awaitEvents(1).size)
    AppContextProvider.verboseEvents = true
    InstrumentationUtil.logEventIfEnabled(app, "page")
    assertEquals(1, awaitEvents(1).size)
    // the code's own first-time keys are sent once a run
    InstrumentationUtil.logFirstTimeEvent(app, c_2.g("", ""), null)
    InstrumentationUtil.logFirstTimeEvent(app, c_2.g("", ""), "x")
    assertEquals(2, awaitEvents(2).size)
  }
}
