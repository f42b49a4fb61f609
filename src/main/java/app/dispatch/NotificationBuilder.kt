/*
 * Wraps one NotificationCompat.Builder with the small icon preset. Each setter applies either a
 * fixed option or its argument; build then produces the Notification from whatever was set before
 * it.
 */
package app.dispatch

import android.app.Notification
import android.content.Context
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import jaltelor.led.scroller.ledbanner.R

/** The app's notification builder: a [NotificationCompat.Builder] on one channel, for a quiet ongoing notification. */
class NotificationBuilder(context: Context, private val channelId: String) {
    /**
     * The channel id is already given here, so setChannel only repeats it.
     */
    private val builder = NotificationCompat.Builder(context, channelId).setSmallIcon(R.drawable.ic_notification)

    fun setChannel() {
        builder.setChannelId(channelId)
    }

    fun setOngoing() {
        builder.setOngoing(true)
    }

    fun setVisibility() {
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }

    /**
     * The text becomes the content title.
     */
    fun setBigText(text: String) {
        builder.setContentTitle(text)
    }

    /**
     * Passes false, so tapping the notification leaves it shown.
     */
    fun setAutoCancel() {
        builder.setAutoCancel(false)
    }

    /**
     * Hides the timestamp; setUsesChronometer(false) likewise keeps it from counting time.
     */
    fun setShowWhen() {
        builder.setShowWhen(false)
    }

    fun setUsesChronometer() {
        builder.setUsesChronometer(false)
    }

    /**
     * The notification plays no sound or vibration.
     */
    fun setSilent() {
        builder.setSilent(true)
    }

    fun setCategory(category: String) {
        builder.setCategory(category)
    }

    /**
     * For example, NotificationStyle places the custom views inside the system frame.
     */
    fun setApplication(style: NotificationStyle) {
        builder.setStyle(style)
    }

    fun setContent(views: RemoteViews) {
        builder.setCustomContentView(views)
    }

    fun setBigContent(views: RemoteViews) {
        builder.setCustomBigContentView(views)
    }

    /**
     * Supplies the collapsed custom views through the deprecated setContent call.
     */
    @Suppress("DEPRECATION")
    fun setBaseContent(views: RemoteViews) {
        builder.setContent(views)
    }

    fun build(): Notification = builder.build()
}

/** Custom views inside the system's notification frame. */
class NotificationStyle : NotificationCompat.DecoratedCustomViewStyle()
