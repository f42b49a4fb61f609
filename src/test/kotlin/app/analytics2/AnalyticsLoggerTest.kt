/*
 * Checks that AnalyticsLogger.setLinkedText puts exactly one clickable span in the text view and
 * that tapping it starts MyPolicyActivity.
 */
package app.analytics2

import android.app.Activity
import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.widget.AppCompatTextView
import jaltelor.led.scroller.ledbanner.activities.MyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsLoggerTest {
  @Test
  fun purchaseSmallPrintLinksToThePolicyPage() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val smallPrint = AppCompatTextView(activity)
    AnalyticsLogger.setLinkedText(activity, smallPrint)
    val text = smallPrint.text as Spanned
    // single() fails on zero or several spans; onClick is called directly rather than through a
    // touch.
    text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(smallPrint)
    // The shadow records each started intent, so its component shows which screen opened.
    assertEquals(MyPolicyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
  }
}
