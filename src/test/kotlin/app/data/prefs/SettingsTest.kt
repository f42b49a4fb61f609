package app.data.prefs

import android.app.Application
import androidx.startup.InitializationProvider
import app.ui.callbacks.PlayInitCoroutine
import com.google.gson.internal.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
  /** The host's part: Android installs the manifest's providers before the app runs; Robolectric leaves it to tests. */
  @Before
  fun installProviders() {
    Robolectric.setupContentProvider(InitializationProvider::class.java, "jaltelor.led.scroller.ledbanner.androidx-startup")
  }

  @Test
  fun settingsKeepTheirOwnValuesWhenReadAgainFromTheirFile() {
    AppSettings.limit = 27
    AppSettings.timeoutMillis = 1_700_000_000_000L
    AppSettings.retryCount = true
    // as a new process would: the written file is read again into fresh SharedPreferences
    ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
    // With the cache gone, the next read loads the file anew.
    ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
    assertEquals(27, AppSettings.limit)
    assertEquals(1_700_000_000_000L, AppSettings.timeoutMillis)
    assertTrue(AppSettings.retryCount)
    // An unset locale reads back as the empty string.
    assertEquals("", AppSettings.locale)
  }

  @Test
  fun entriesFlowTheirNewValueAndKeepTheirOwn() = runBlocking {
    val seen = Channel<Boolean>(Channel.UNLIMITED)
    // Collects on IO; the unlimited channel means send never suspends the collector.
    val watch = launch(Dispatchers.IO) { c_2.collectValues(DisplaySettings.darkMode) { seen.send(it) } }
    // The first value collected is the current one, true.
    assertTrue(seen.receive())
    DisplaySettings.darkMode.save(false)
    assertFalse(seen.receive())
    watch.cancel()
    assertTrue(c_2.currentValue(DisplaySettings.brightness))
    // the settings objects live as long as the test JVM: other tests' plays may already be counted
    val plays = c_2.currentValue(SyncSettings.syncInterval)
    // Each invoke counts one play.
    PlayInitCoroutine().invoke(this)
    PlayInitCoroutine().invoke(this)
    assertEquals(plays + 2, c_2.currentValue(SyncSettings.syncInterval))
    assertEquals(false, c_2.currentValue(DisplaySettings.darkMode))
    // Puts darkMode back to true, because the settings outlive this test.
    DisplaySettings.darkMode.save(true)
  }
}
