/*
 * Checks AppUtils.applySavedLanguage: with nothing chosen it returns -1, and after
 * ConnectionTypeProvider.setLanguage(app, 10) it returns 10 and sets PreferenceKeys.locale to
 * GERMAN's locale. The language list is shared, so it is cleared after the test.
 */
package app.language

import android.app.Application
import androidx.activity.AppUtils
import app.locale.ConnectionTypeProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedLanguageTest {
  @After
  fun clear() = PreferenceKeys.languages.clear()

  @Test
  fun theChosenLanguageIsAppliedAtTheNextStart() {
    val app = RuntimeEnvironment.getApplication()
    // The test expects entry 10 of this list to be GERMAN.
    PreferenceKeys.languages.addAll(PreferenceKeys.languageConfigs)
    assertEquals(-1, AppUtils.applySavedLanguage(app)) // nothing chosen: follow the system
    ConnectionTypeProvider.setLanguage(app, 10)
    // Set to another locale first, so the last assertion shows the call changed it.
    PreferenceKeys.locale = Locale.ENGLISH
    assertEquals(10, AppUtils.applySavedLanguage(app))
    assertEquals(PreferenceKeys.GERMAN.locale, PreferenceKeys.locale)
  }
}
