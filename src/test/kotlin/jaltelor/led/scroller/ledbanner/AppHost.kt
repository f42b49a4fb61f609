package jaltelor.led.scroller.ledbanner

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowProcess
import java.time.Duration

/**
 * The host's part of a start, which Android does on a device: the app's process, named after its package (Robolectric's
 * own pid is 0), the content providers of its manifest, and the activities that the app starts, each created and
 * resumed in turn.
 */
object AppHost {
  private const val PACKAGE = "jaltelor.led.scroller.ledbanner"
  private var process: Process? = null
  private var installed = false
  val stack = mutableListOf<ActivityController<out Activity>>()

  /**
   * Call before the Application is first touched (with `@LazyApplication(LazyLoad.ON)`). A new process runs the
   * start-up initializers again (so the settings read the new Application's files), and its process lifecycle counts
   * no screen yet.
   */
  fun startProcess() {
    // Clearing AppInitializer's singleton makes the next first touch run the androidx.startup
    // initializers again for the new Application.
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    val owner = ProcessLifecycleOwner.get()
    // ProcessLifecycleOwner exists once per JVM. Its counters are reset to a process with no
    // started or resumed screen, so the next first activity counts as a start.
    for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)) {
      ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
    }
    // A real child process whose name (set by exec -a) is the package. cat waits on its input,
    // which keeps it alive until endProcess destroys it.
    val child = ProcessBuilder("bash", "-c", "exec -a $PACKAGE cat").start()
    process = child
    ShadowProcess.setPid(child.pid().toInt())
  }

  /** Creates the Application (the first touch) and installs the content providers its manifest declares. */
  @Suppress("UNCHECKED_CAST")
  fun application(): Application {
    val app = RuntimeEnvironment.getApplication()
    // Providers are installed once per process, and endProcess clears the flag.
    if (!installed) {
      installed = true
      val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
      for (provider in info.providers.orEmpty()) {
        Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
      }
    }
    return app
  }

  fun endProcess() {
    process?.destroy()
    process = null
    installed = false
    stack.clear()
  }

  /** Starts [intent]'s activity, then lets the main looper run for [millis], following the activities the app starts. */
  fun launch(intent: Intent, millis: Long = 3000): Activity {
    application()
    start(intent)
    run(millis)
    return top()
  }

  fun run(millis: Long) {
    val looper = shadowOf(Looper.getMainLooper())
    var left = millis
    // Time advances in 100 ms steps, following started activities after each step. A millis that
    // is not a multiple of 100 is rounded up: 250 runs 300 ms.
    while (left > 0) {
      looper.idleFor(Duration.ofMillis(100))
      left -= 100
      follow()
    }
    // Also follows when millis is 0 or less, where the loop never runs.
    follow()
  }

  /**
   * Finishing activities stay in the stack until follow() tears them down, so they are skipped.
   * Throws NoSuchElementException if every activity is finishing.
   */
  fun top(): Activity = stack.last { !it.get().isFinishing }.get()

  private fun follow() {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    while (true) {
      val next = app.nextStartedActivity ?: break
      // With no component the intent names no class in this app. It is logged and dropped, not
      // started.
      if (next.component == null) {
        println("AppHost: the app asked for ${next.action} ${next.data ?: ""} (outside the app)")
        continue
      }
      start(next)
    }
    // Iterates over a copy because entries are removed. After each finishing activity is
    // destroyed, the one now on top is restarted and resumed.
    for (controller in stack.toList()) {
      if (controller.get().isFinishing && !controller.get().isDestroyed) {
        controller.pause().stop().destroy()
        stack.remove(controller)
        stack.lastOrNull { !it.get().isFinishing }?.restart()?.resume()
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun start(intent: Intent) {
    // The current top is paused and stopped before the new activity is set up.
    stack.lastOrNull { !it.get().isFinishing }?.pause()?.stop()
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    stack += Robolectric.buildActivity(type, intent).setup()
  }
}
