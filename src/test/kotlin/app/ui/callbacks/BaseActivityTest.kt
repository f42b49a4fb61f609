/*
 * Checks BaseActivity through a minimal subclass. Page records each hook it receives, and the test
 * expects the order data, view, components, pager. It also expects the locale held in
 * PreferenceKeys.locale to reach the activity's resources.
 */
package app.ui.callbacks

import android.app.Application
import app.language.PreferenceKeys
import jaltelor.led.scroller.ledbanner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseActivityTest {
  /**
   * Borrows activity_guide as a real layout; each override only appends its name to calls.
   */
  class Page : BaseActivity() {
    val calls = mutableListOf<String>()
    override fun getLayoutResId() = R.layout.activity_guide
    override fun initData() { calls += "data" }
    override fun initView() { calls += "view" }
    override fun initComponents() { calls += "components" }
    override fun setupViewPager() { calls += "pager" }
  }

  @Test
  fun aScreenGetsItsLayoutItsHooksInOrderAndTheChosenLanguage() {
    // PreferenceKeys.locale outlives this test, so it is saved here and put back in finally even
    // when an assertion fails.
    val system = PreferenceKeys.locale
    PreferenceKeys.locale = PreferenceKeys.GERMAN.locale
    try {
      // setup() takes the activity through create, start and resume, so every hook has run before
      // calls is read.
      val page = Robolectric.buildActivity(Page::class.java).setup().get()
      assertEquals(listOf("data", "view", "components", "pager"), page.calls)
      assertEquals(Locale("de"), page.resources.configuration.locales[0])
    } finally {
      PreferenceKeys.locale = system
    }
  }
}
