/*
 * Checks two of the banner views by drawing them into a 100 by 40 bitmap that frame() first fills
 * with red, so any pixel a view leaves unpainted stays red. MarqueeBitmapView is laid out at that
 * size and must paint its bottom-right pixel black. GradientTextView sits in an activity window
 * and gets a two-colour background, then a single colour; its centre must show that single colour.
 * A plain Application is configured so the app's own application class is not started.
 */
package jaltelor.led.scroller.ledbanner.view

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** What the banner's own views draw, once they have their size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BannerViewsTest {
  private val app get() = RuntimeEnvironment.getApplication()

  private fun frame() = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

  @Test
  fun theBitmapBannerClearsItsWholeSizeEachFrame() {
    val view = MarqueeBitmapView(app, null)
    view.layout(0, 0, 100, 40)
    val frame = frame()
    view.drawContent(Canvas(frame))
    // (99, 39) is the last pixel of the 100 by 40 layout, so the clearing must span the full size.
    assertEquals(Color.BLACK, frame.getPixel(99, 39))
  }

  @Test
  fun aSingleBackgroundColourReplacesAnEarlierGradient() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val view = GradientTextView(activity, Robolectric.buildAttributeSet().build())
    activity.setContentView(view, FrameLayout.LayoutParams(100, 40)) // its posts run once it is in a window
    shadowOf(Looper.getMainLooper()).idle()
    view.setBgColors(listOf(Color.RED, Color.BLUE))
    // Idling after each call lets the gradient be applied before the single colour arrives, so the
    // test shows the later call replacing it.
    shadowOf(Looper.getMainLooper()).idle()
    view.setBgColors(listOf(Color.GREEN))
    shadowOf(Looper.getMainLooper()).idle()
    val frame = frame()
    view.draw(Canvas(frame))
    assertEquals(Color.GREEN, frame.getPixel(50, 20))
  }
}
