package app.ui.callbacks

import android.app.NotificationManager
import android.content.Intent
import app.ads.AdManager
import app.ads.AdShowListener
import app.analytics.AdState
import app.analytics.InstrumentationUtil
import app.analytics.NotificationHelper
import app.analytics2.AnalyticsLogger
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.NewMainActivity
import jaltelor.led.scroller.ledbanner.service.LongTermNotificationService

class StartServiceHandler(
    private val activity: NewMainActivity
) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        val serviceIntent = Intent(activity, LongTermNotificationService::class.java)
        try {
            activity.startService(serviceIntent)
        } catch (e: Exception) {
            try {
                val manager = activity.getSystemService(c_2.g("", "")) as NotificationManager

                val notification = NotificationHelper.buildNotification(activity, manager)

                // 檢查通知是否已經存在
                var notificationExists = false
                for (active in manager.activeNotifications) {
                    if (active.id == 1002) {
                        notificationExists = true
                        break
                    }
                }

                // 發送通知
                manager.notify(1002, notification)

                // 只有當通知之前不存在時才記錄事件
                if (!notificationExists) {
                    val eventName = c_2.g("", "")
                    InstrumentationUtil.logFirstTimeEvent(activity, eventName, null)
                    val onceEventName = c_2.g("", "")
                    InstrumentationUtil.logOnce(activity, onceEventName, null)
                }
            } catch (notifyError: Exception) {
                notifyError.printStackTrace()
            }
        }

        activity.mainViewModel

        val postAction = PostRunnableAction(activity)
        c_2.g(
            "",
            ""
        )
        c_2.g(
            "",
            ""
        )
        if (AdState.shouldShowAd) {
            c_2.g(
                "",
                ""
            )
            AdState.pendingAction = postAction
            val adManager = AdManager.getInstance()
            val applicationContext = activity.applicationContext
            try {
                if (adManager.ad != null) {
                    val listener = adManager.listener
                    listener?.onShowing()
                    adManager.ad!!.show(activity, AdShowListener(adManager, applicationContext))
                } else {
                    val listener = adManager.listener
                    if (listener != null) {
                        c_2.g(
                            "",
                            ""
                        )
                        listener.onFailed()
                    }
                }
            } catch (error: Throwable) {
                AnalyticsLogger.getInstance()
                AnalyticsLogger.recordException(error)
                val listener = adManager.listener

                if (listener != null) {
                    c_2.g(
                        "",
                        ""
                    )
                    error.message
                    listener.onFailed()
                }
            }
        } else {
            postAction.invoke()
        }
    }
}
