/*
 * Builds the app's ongoing notification, whose small and expanded custom layouts each carry four
 * buttons that open NotificationHubActivity with different string extras. createNotification first
 * registers a high-importance channel on Android 8 and later. It then builds both RemoteViews and
 * hands them to NotificationBuilder, choosing which content setters to call by Android version.
 * createRemoteViews and createPendingIntent supply the views and the click intents.
 */
package app.analytics

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import app.dispatch.NotificationBuilder
import app.dispatch.NotificationStyle
import jaltelor.led.scroller.ledbanner.R
import jaltelor.led.scroller.ledbanner.activities.NotificationHubActivity

object NotificationHelper {
    /**
     * The same id is used to create the channel and to construct the builder, so the two always
     * match.
     */
    val channelId = com.google.gson.internal.c_2.g("", "")
    /**
     * The intent extra key under which each button's action string is stored.
     */
    val extraKey = com.google.gson.internal.c_2.g("", "")

    /**
     * Each distinct requestCode yields a separate PendingIntent. With FLAG_UPDATE_CURRENT, reusing
     * a code for this same activity intent would overwrite an earlier button's extra.
     * FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
     */
    fun createPendingIntent(context: Context, requestCode: Int, extra: String): PendingIntent {
        val intent = Intent(context, NotificationHubActivity::class.java).apply {
            putExtra(extraKey, extra)
        }
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun createNotification(context: Context, manager: NotificationManager): Notification {
        // Channels exist only from Android 8 onward. Creating an existing id again on later calls
        // does not reset the user's settings for that channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // The channel is marked as not blockable only on Android 13 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    setBlockable(false)
                }
            }
            manager.createNotificationChannel(channel)
        }

        val bigText = context.getString(R.string.app_name)
        // The requestStart values give the small view request codes 1 to 4 and the big view codes
        // 5 to 8, so no two buttons share a PendingIntent.
        val smallView = createRemoteViews(context, R.layout.notification_remote_small_view, 1, false)
        val bigView = createRemoteViews(context, R.layout.notification_remote_big_view, 5, true)

        // The setters configure the builder in place, and build runs once at the end.
        val builder = NotificationBuilder(context, channelId).apply {
            setChannel()
            setOngoing()
            setVisibility()

            setBigText(bigText)

            setAutoCancel()
            setShowWhen()
            setUsesChronometer()
            setSilent()

            setCategory(com.google.gson.internal.c_2.g("", ""))
            setApplication(NotificationStyle())
            com.google.gson.internal.c_2.g("", "")

            // On Android 12 and later, only the collapsed and expanded custom views are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setContent(smallView)
                setBigContent(bigView)
            } else {
                // Before Android 12 the base content is set as well
                setBaseContent(bigView)
                setContent(smallView)
                setBigContent(bigView)
            }
        }

        return builder.build()
    }

    /**
     * Delegates directly to createNotification.
     */
    fun buildNotification(context: Context, manager: NotificationManager): Notification =
        createNotification(context, manager)

    /**
     * requestStart is the request code for the home button, and scroll, share and settings take
     * the next three codes in that order.
     */
    fun createRemoteViews(context: Context, layout: Int, requestStart: Int, withLabels: Boolean): RemoteViews {
        return RemoteViews(context.packageName, layout).apply {
            // When withLabels is false, the layout's own texts are left unchanged.
            if (withLabels) {
                setTextViewText(R.id.tv_home, context.getString(R.string.notification_home))
                setTextViewText(R.id.tv_scroll, context.getString(R.string.notification_scroll))
                setTextViewText(R.id.tv_share, context.getString(R.string.share))
                setTextViewText(R.id.tv_settings, context.getString(R.string.notification_settings))
            }
            setOnClickPendingIntent(R.id.ll_home, createPendingIntent(context, requestStart, com.google.gson.internal.c_2.g("", "")))
            setOnClickPendingIntent(R.id.ll_scroll, createPendingIntent(context, requestStart + 1, com.google.gson.internal.c_2.g("", "")))
            setOnClickPendingIntent(R.id.ll_share, createPendingIntent(context, requestStart + 2, com.google.gson.internal.c_2.g("", "")))
            setOnClickPendingIntent(R.id.ll_settings, createPendingIntent(context, requestStart + 3, com.google.gson.internal.c_2.g("", "")))
        }
    }
}
