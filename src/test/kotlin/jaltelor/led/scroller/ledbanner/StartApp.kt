package jaltelor.led.scroller.ledbanner

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.language.PreferenceKeys
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (README): starts the app as Android does, from its manifest's launcher, or from the activity that
 * `-Dstart.activity=...` names, lets it run, then prints the activity on top, its visible texts and any dialog's, and
 * writes a picture of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    AppHost.startProcess()
    try {
      val app = AppHost.application()
      println("Application: ${app.javaClass.name}")
      println("Languages: " + PreferenceKeys.languages.joinToString { it.code })
      // An unset or empty start.activity falls back to the manifest's launcher intent.
      val name = System.getProperty("start.activity").orEmpty()
      val intent = if (name.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
      else Intent().setClassName(app, name)
      // A start.millis that is missing or not a number falls back to 4000 ms.
      val top = AppHost.launch(intent, System.getProperty("start.millis")?.toLongOrNull() ?: 4000)
      println("On top: ${top.javaClass.name}")
      println("Texts: " + texts(top.window.decorView))
      val dialog: Dialog? = ShadowDialog.getLatestDialog()
      if (dialog != null && dialog.isShowing) println("Dialog: " + texts(dialog.window!!.decorView))
      val root = top.window.decorView
      // Clamped to 1 px because a view that was never laid out reports 0, and createBitmap rejects
      // a size of zero.
      val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
      root.draw(Canvas(bitmap))
      // The target directory must already exist, or opening the file throws.
      File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
      println("Screen: target/start.png")
    } finally {
      AppHost.endProcess()
    }
  }

  /**
   * Only shown views count. Blank texts are dropped, and children are read in their group order.
   */
  private fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }
}
