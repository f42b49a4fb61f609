/*
 * Checks LanguageListView against the shared language registry in PreferenceKeys. With German
 * stored as the app language, the list must put German first and mark German's registry index as
 * selected. A click on a row must report that row's registry index and Locale. The registry list
 * and the current locale are shared statics, so the finally block ends the process, clears the
 * list and restores the locale saved before the test.
 */
package jaltelor.led.scroller.ledbanner.view

import android.view.View
import android.widget.TextView
import app.language.PreferenceKeys
import app.locale.ConnectionTypeProvider
import jaltelor.led.scroller.ledbanner.AppHost
import jaltelor.led.scroller.ledbanner.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LanguageListViewTest {
  @Test
  fun theLanguageInUseComesFirstAndAPickedRowGivesItsLanguage() {
    val before = PreferenceKeys.currentLocale
    AppHost.startProcess()
    try {
      val app = AppHost.application()
      // setLanguage takes a position in the registry, so German's index is looked up rather than
      // assumed.
      val german = PreferenceKeys.languages.indexOfFirst { it.code == PreferenceKeys.GERMAN.code }
      ConnectionTypeProvider.setLanguage(app, german)

      val list = LanguageListView(app, null)
      var picked: Pair<Int, Locale>? = null
      list.setOnItemClickListener(object : LanguageListView.OnItemClickListener {
        override fun onItemClick(index: Int, locale: Locale) {
          picked = index to locale
        }
      })
      list.setLanguageList(PreferenceKeys.languages)
      // Measuring and laying out at 1080 by 1920 makes the list create its rows, which getChildAt
      // reads.
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
      list.layout(0, 0, 1080, 1920)

      assertEquals(PreferenceKeys.languages.size, list.adapter.itemCount)
      assertEquals("Deutsch", list.getChildAt(0).findViewById<TextView>(R.id.nameView).text.toString())
      // selectedIndex is German's registry index, not its row, which is 0.
      assertEquals(german, list.adapter.selectedIndex)
      // The rows after the first keep the registry's order: the second row is its first language, English
      list.getChildAt(1).performClick()
      // picked pairs the registry index with the Locale that the clicked row reported.
      assertEquals(PreferenceKeys.languages.indexOf(PreferenceKeys.ENGLISH) to Locale("en"), picked)
    } finally {
      AppHost.endProcess()
      PreferenceKeys.languages.clear()
      PreferenceKeys.currentLocale = before
    }
  }
}
