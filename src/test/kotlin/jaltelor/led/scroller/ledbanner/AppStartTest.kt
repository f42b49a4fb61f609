/*
 * Starts the app through AppHost as a device would and checks the start. It covers MyApp loading
 * its language list and the launcher stopping at its decoder dialog. It also covers
 * StartupInitializer building the dot mask into MyApp.sharedBitmap off the main thread. A language
 * code the registry lacks makes onCreate throw. PreferenceKeys.languages outlives each test, so
 * clear() empties it before the process ends.
 */
package jaltelor.led.scroller.ledbanner

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.AssetManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.language.PreferenceKeys
import initializer.StartupInitializer
import jaltelor.led.scroller.ledbanner.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
  @Before
  fun start() = AppHost.startProcess()

  @After
  fun clear() {
    PreferenceKeys.languages.clear()
    AppHost.endProcess()
  }

  @Test
  fun theAppStartsWithItsLanguageList() {
    val app = AppHost.application()
    assertTrue(app is MyApp)
    // The loaded list must name the registry's codes in the same order.
    assertEquals(PreferenceKeys.languageConfigs.map { it.code }, PreferenceKeys.languages.map { it.code })
  }

  @Test
  fun theLauncherStopsAtItsDecoderDialog() {
    val app = AppHost.application()
    // The launcher intent comes from the manifest; the default 3000 ms lets SplashActivity start
    // whatever it would start.
    val top = AppHost.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    assertTrue(top is SplashActivity)
    // no decoder library in this build: the gate holds, with its message and both buttons, and nothing goes on
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(dialog.isShowing)
    // Texts are compared with the app's own strings, so the checks hold in any locale.
    assertEquals(app.getString(R.string.tip_of_decode), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    assertEquals(app.getString(R.string.btn_of_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    assertEquals(app.getString(2131951645), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
    // After 3000 ms more, the same activity instance is still on top, so the dialog holds the
    // flow.
    AppHost.run(3000)
    assertTrue(AppHost.top() === top)
  }

  @Test
  fun theStartUpInitializationBuildsTheDotMaskInTheBackground() {
    val app = AppHost.application()
    // 300 ms only brings SplashActivity up; the initializer is then called directly below.
    val splash = AppHost.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, 300)
    // Cleared so the wait below sees only a mask built by this call.
    MyApp.sharedBitmap = null
    // what the launcher does behind its gate: the listener MyApp registered builds the LED dot mask off the main thread
    StartupInitializer.init(splash)
    // Polls every 50 ms for up to 10 s; on timeout the mask stays null and assertNotNull fails.
    val until = System.currentTimeMillis() + 10_000
    while (MyApp.sharedBitmap == null && System.currentTimeMillis() < until) Thread.sleep(50)
    val mask = MyApp.sharedBitmap
    assertNotNull(mask)
    // The mask is as wide as the display.
    assertEquals(app.resources.displayMetrics.widthPixels, mask!!.width)
  }

  @Test
  fun aLanguageCodeTheRegistryDoesNotKnowStopsTheStart() {
    // An installed package whose assets list a language code the registry lacks
    val apk = File.createTempFile("languages", ".apk").apply { deleteOnExit() }
    // A zip with an assets/ entry is enough for AssetManager to serve that file as an installed
    // package's asset.
    ZipOutputStream(apk.outputStream()).use {
      it.putNextEntry(ZipEntry("assets/app_languages.properties"))
      it.write("languages=en,xx\n".toByteArray())
    }
    // Both the constructor and addAssetPath are not public API, so they are reached by reflection.
    val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
    AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
    // Everything but the assets passes through to the real application.
    val base = object : ContextWrapper(AppHost.application()) {
      override fun getAssets() = assets
    }
    val app = MyApp()
    // attach is not public either; calling it gives the new MyApp the wrapper as its base context
    // before onCreate.
    Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(app, base)
    PreferenceKeys.languages.clear() // a new process: nothing loaded yet
    val e = assertThrows(RuntimeException::class.java) { app.onCreate() }
    assertEquals("language xx config error, please check your config file.", e.message)
  }
}
