/*
 * Keeps a notification with id 1002 shown and, where the platform allows, runs this service in the
 * foreground with it. Both onCreate and onStartCommand call showNotification. That method first
 * checks whether id 1002 is already active, then calls startForeground on API 26 and up, or plain
 * notify below it. If the foreground call throws, the notification is posted with notify instead.
 * The two analytics events are logged only when id 1002 was not active before the call, so
 * repeated starts do not log them again.
 */
package jaltelor.led.scroller.ledbanner.service

import app.analytics.InstrumentationUtil
import app.analytics.NotificationHelper
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import com.google.gson.internal.c_2

class LongTermNotificationService : Service() {

    private fun showNotification() {
        val notificationManager = getSystemService(c_2.g("", "")) as NotificationManager
        val notification = NotificationHelper.createNotification(this, notificationManager)
        // Events are only logged when the notification with id 1002 was not shown yet
        var hasExistingNotification = false
        // The scan runs before startForeground, since afterwards id 1002 would appear active.
        for (statusBarNotification in notificationManager.activeNotifications) {
            if (statusBarNotification.id == 1002) {
                hasExistingNotification = true
                break
            }
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val foregroundFlags =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
                // API 34 and up pass the special-use type, API 29 to 33 pass 0, and API 26 to 28
                // use the plain startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ServiceCompat.startForeground(
                        this,
                        1002,
                        notification,
                        foregroundFlags
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ServiceCompat.startForeground(
                        this,
                        1002,
                        notification,
                        foregroundFlags
                    )
                } else {
                    startForeground(1002, notification)
                }
            } else {
                // Below API 26 the service is not made foreground; the notification is only
                // posted.
                notificationManager.notify(1002, notification)
            }
            if (!hasExistingNotification) {
                InstrumentationUtil.logFirstTimeEvent(
                    baseContext,
                    c_2.g("", ""),
                    null
                )
                InstrumentationUtil.logOnce(
                    baseContext,
                    c_2.g("", ""),
                    null
                )
            }
        } catch (e: Exception) {
            // Any exception from the foreground call lands here; the notification is still posted
            // and the events are still logged once.
            try {
                notificationManager.notify(1002, notification)
                if (!hasExistingNotification) {
                    InstrumentationUtil.logFirstTimeEvent(
                        baseContext,
                        c_2.g("", ""),
                        null
                    )
                    InstrumentationUtil.logOnce(
                        baseContext,
                        c_2.g("", ""),
                        null
                    )
                }
            } catch (inner: Exception) {
                inner.printStackTrace()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        showNotification()
    }

    /**
     * On a first start, onCreate and this method both run showNotification; once id 1002 is
     * posted, the second call finds it active and logs nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        showNotification()
        return super.onStartCommand(intent, flags, startId)
    }
}
