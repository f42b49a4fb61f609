/*
 * Runs the first-run language picker and its guide, and the settings language screen, each in a
 * fresh AppHost process. Rows of a LanguageListView are clicked by adapter position. The result is
 * read back through AppUtils.applySavedLanguage, PreferenceKeys.locale and the configuration
 * locales of the resources. The language screen's restart calls System.exit, so that click runs
 * inside NoExit, which records exit statuses. end() puts back the shared languages and locale.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.app.Activity
import android.content.Intent
import androidx.activity.AppUtils
import app.language.PreferenceKeys
import app.locale.ConnectionTypeProvider
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.view.LanguageListView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Behind the launcher's gate: the first-run language screen and its guide, and the language screen of settings. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GuideFlowTest {
  /**
   * JUnit builds a new instance for each test, so this is the locale in force before that test
   * changed anything.
   */
  private val systemLocale = PreferenceKeys.locale

  @Before
  fun start() = AppHost.startProcess()

  @After
  fun end() {
    AppHost.endProcess()
    PreferenceKeys.languages.clear()
    PreferenceKeys.locale = systemLocale
  }

  /**
   * 300 ms brings the screen up; AppHost.launch returns the top activity that is not finishing.
   */
  private fun open(type: Class<out Activity>): Activity = AppHost.launch(Intent(AppHost.application(), type), 300)

  /**
   * findViewHolderForAdapterPosition returns null for a row not laid out, which makes !! fail the
   * test.
   */
  private fun click(list: LanguageListView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

  @Test
  fun aNewLanguageIsAppliedAndTheGuideFollows() {
    val picker = open(GuideLanguageActivity::class.java) as GuideLanguageActivity
    val list = picker.getLanguageList()
    // Item 1 is picked; its index and language are compared below.
    val picked = list.languageAdapter.items[1]
    click(list, 1)
    assertEquals(-1, AppUtils.applySavedLanguage(picker)) // a pick alone applies nothing
    // Confirming is what saves and applies the pick.
    picker.getClickTarget().performClick()
    AppHost.run(300)
    assertEquals(picked.index, AppUtils.applySavedLanguage(picker))
    assertEquals(picked.language.locale, AppHost.application().resources.configuration.locales[0])
    val guide = AppHost.top() as GuideActivity
    // The picker finishes; AppHost's follow destroys it, and GuideActivity is now on top.
    assertTrue(picker.isFinishing)
    assertEquals(picked.language.locale, guide.resources.configuration.locales[0])
    // the first page hands its result on: the pager moves to the next page and may be swiped from now on
    assertEquals(1, guide.binding.viewPager.currentItem)
    assertTrue(guide.navigationUnlocked && guide.binding.viewPager.isUserInputEnabled)
  }

  @Test
  fun theLanguageScreenAppliesAPickAndRestartsFromTheLauncher() {
    val app = AppHost.application()
    val screen = open(LanguageActivity::class.java)
    val list = screen.findViewById<LanguageListView>(R.id.languageListView)
    val picked = list.languageAdapter.items[2]
    // The click must end the process with status 0; NoExit refuses that exit and records it, and
    // the test checks the applied locale and restart request.
    val exits = NoExit.during { click(list, 2) }
    assertEquals(listOf(0), exits)
    assertEquals(picked.language.locale, app.resources.configuration.locales[0])
    assertTrue(screen.isFinishing)
    // AppHost.run is not called after the click, so the launcher intent is still queued and read
    // here.
    assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
  }

  @Test
  fun theLanguageInUseChangesNothing() {
    val app = AppHost.application()
    // Stores index 3 as the chosen language before the screen opens.
    ConnectionTypeProvider.setLanguage(app, 3)
    val inUse = PreferenceKeys.locale
    val screen = open(LanguageActivity::class.java)
    val list = screen.findViewById<LanguageListView>(R.id.languageListView)
    assertEquals(3, list.languageAdapter.items[0].index) // the language in use heads the list
    // Clicking the language already in use causes no exit, no locale change, no finish and no
    // start.
    val exits = NoExit.during { click(list, 0) }
    assertTrue(exits.isEmpty())
    assertEquals(inUse, PreferenceKeys.locale)
    assertFalse(screen.isFinishing)
    assertNull(shadowOf(app).nextStartedActivity)
  }

  /** The restart ends the process with System.exit: here the exit is refused and recorded instead. */
  @Suppress("DEPRECATION", "removal")
  private object NoExit : SecurityManager() {
    /**
     * Cleared at each during, so one call's statuses never leak into the next.
     */
    private val statuses = mutableListOf<Int>()

    /**
     * Allows every other check, so the test keeps running while the manager is installed.
     */
    override fun checkPermission(perm: java.security.Permission) {}

    override fun checkExit(status: Int) {
      statuses += status
      // Throwing is what refuses the exit; System.exit goes ahead only if checkExit returns.
      throw SecurityException("exit $status")
    }

    fun during(block: () -> Unit): List<Int> {
      statuses.clear()
      System.setSecurityManager(this)
      try {
        block()
      } finally {
        // Removed in finally, so later code can exit normally even if block throws.
        System.setSecurityManager(null)
      }
      // A copy, so the next clear does not change what the caller holds.
      return statuses.toList()
    }
  }
}
