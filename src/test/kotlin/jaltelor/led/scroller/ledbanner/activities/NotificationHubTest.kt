/*
 * Checks the long-term notification and the hub activity its shortcuts open, inside an AppHost
 * process started and ended around each test. shortcut() builds a shortcut PendingIntent with
 * NotificationHelper and reads back the Intent it wraps, so the hub can be launched just as a
 * tapped shortcut would launch it. A non-empty route must lead on to the main screen carrying the
 * route as an extra, while an empty route must make the hub finish without starting anything.
 */
package jaltelor.led.scroller.ledbanner.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.analytics.NotificationHelper
import jaltelor.led.scroller.ledbanner.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class NotificationHubTest {
  @Before
  fun start() = AppHost.startProcess()

  @After
  fun end() = AppHost.endProcess()

  /** The intent a shortcut of the long-term notification carries to the hub. */
  private fun shortcut(route: String): Intent =
    shadowOf(NotificationHelper.createPendingIntent(AppHost.application(), 1, route)).savedIntent

  @Test
  fun theNotificationIsBuiltOnItsChannelWithBothViews() {
    val app = AppHost.application()
    val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Building the notification is expected to register its channel on the manager as well, which
    // the next assertions check along with both content views.
    val notification = NotificationHelper.buildNotification(app, manager)
    assertEquals(NotificationHelper.channelId, notification.channelId)
    assertNotNull(manager.getNotificationChannel(NotificationHelper.channelId))
    assertNotNull(notification.contentView)
    assertNotNull(notification.bigContentView)
  }

  @Test
  fun aRouteLandsOnTheMainScreenWithIt() {
    val main = AppHost.launch(shortcut("route"), 1000)
    assertTrue(main is NewMainActivity)
    assertEquals("route", main.intent.getStringExtra(NotificationHelper.extraKey))
  }

  @Test
  fun anEmptyRouteFinishes() {
    val app = AppHost.application()
    // Built and set up directly; isFinishing and an empty queue of started activities show it
    // ended without forwarding.
    val hub = Robolectric.buildActivity(NotificationHubActivity::class.java, shortcut("")).setup().get()
    assertTrue(hub.isFinishing)
    assertNull(shadowOf(app).nextStartedActivity)
  }
}
