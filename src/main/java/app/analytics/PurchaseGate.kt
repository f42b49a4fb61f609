/*
 * Decides whether to show a rating dialog and shows it, logging analytics at each step.
 * shouldShowRating checks AppSettings.limit and a remote string cached in SyncSettings.syncFolder.
 * showRatingDialog then builds the dialog, sending a like to the store page and a dislike to
 * FeedbackActivity. On dismiss, resultCallback receives whether either button was chosen, and
 * dialogShown resets. isPurchased only delegates to IapManager.
 */
package app.analytics

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.data.prefs.AppSettings
import app.data.prefs.SyncSettings
import app.ui.RateDialog
import app.ui.RateListener
import jaltelor.led.scroller.ledbanner.R
import com.google.gson.internal.c_2
import jaltelor.led.scroller.ledbanner.activities.FeedbackActivity

object PurchaseGate {
    var resultCallback: (isPurchased: Boolean) -> Unit = RatingPromptNoOpCallback
    var dialogShown = false
    /**
     * active is a delegated alias of dialogShown, so reading or writing either one uses the same
     * field.
     */
    var active by this::dialogShown

    /** Whether the user owns a product (the free version otherwise). */
    fun isPurchased(): Boolean = IapManager.hasOwnedProduct()

    fun show(activity: Activity, value: String) = showRatingDialog(activity, value)

    object RatingPromptNoOpCallback : (Boolean) -> Unit {
        override fun invoke(p: Boolean) {}
    }

    fun showRatingDialog(activity: Activity, value: String) {
        c_2.g("", "")
        // This returns before any logging when the gate is closed, and resultCallback is not
        // called in that case.
        if (!shouldShowRating()) return

        val evname = c_2.g("", "")
        InstrumentationUtil.logFirstTimeEvent(activity, evname, null)
        InstrumentationUtil.logErrorEvent(activity, c_2.g("", ""), value)
        InstrumentationUtil.logErrorEvent(activity, c_2.g("", ""), null)
        // Only a matching value stamps SyncSettings.syncToken with the current wall-clock time in
        // milliseconds.
        if (value == c_2.g("", "")) {
            SyncSettings.syncToken = System.currentTimeMillis()
        }

        try {
            RateDialog.Builder.create(
                activity, activity.getString(R.string.app_name),
                object : RateListener {
                    // Both buttons set this, so onDismiss reports true after a like or a dislike
                    // and false if the dialog closes without either.
                    var accepted = false
                    override fun onLike(rating: Int) {
                        accepted = true
                        SyncSettings.syncEnabled = true
                        RateDialog.shown = true
                        // A like rates the app on the store's page.
                        try {
                            // The market scheme needs a store app; without one the exception is
                            // printed and the logging below still runs.
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                        } catch (ex: ActivityNotFoundException) {
                            ex.printStackTrace()
                        }

                        val evname = c_2.g("", "")
                        InstrumentationUtil.logFirstTimeEvent(activity, evname, null)
                        InstrumentationUtil.logErrorEvent(activity, c_2.g("", ""), null)
                        InstrumentationUtil.logFirstTimeEvent(activity, c_2.g("", ""), rating.toString())
                        InstrumentationUtil.logErrorEvent(activity, c_2.g("", ""), rating.toString())
                        // This extra event is sent only for a five-star rating, while the next one
                        // is sent for every like.
                        if (rating == 5)
                            InstrumentationUtil.sendEvent(activity, c_2.g("", ""), "")
                        InstrumentationUtil.sendEvent(activity, c_2.g("", ""), "")
                    }

                    override fun onDismiss() {
                        resultCallback(accepted)
                        dialogShown = false
                    }

                    override fun onUnlike(rating: Int) {
                        accepted = true
                        SyncSettings.syncEnabled = true
                        activity.startActivity(Intent(activity, FeedbackActivity::class.java))

                        val evname = c_2.g("", "")
                        InstrumentationUtil.logFirstTimeEvent(activity, evname, null)
                        InstrumentationUtil.logErrorEvent(activity, c_2.g("", ""), null)
                        InstrumentationUtil.logFirstTimeEvent(activity, c_2.g("", ""), rating.toString())
                        InstrumentationUtil.logErrorEvent(activity, c_2.g("", ""), rating.toString())
                        InstrumentationUtil.sendEvent(activity, c_2.g("", ""), "")
                    }

                    override fun logEvent(name: String, value: String) {
                        c_2.g("", "")
                        c_2.g("", "")
                    }
                }).show()
            // This is set only if create and show return normally; an ActivityNotFoundException
            // reports false through resultCallback instead.
            dialogShown = true
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            resultCallback(false)
        }
    }

    fun shouldShowRating(): Boolean {
        val limit = AppSettings.limit
        // The remote value is fetched once and cached in the settings
        var result = SyncSettings.syncFolder
        // An empty cached value triggers a Config lookup with the default as fallback, and the
        // result is cached even when it is that default.
        if (result.isEmpty())
            result = ConfigStore.fetchOrDefault(c_2.g("", ""), ConfigStore.defaultValue).also {
                SyncSettings.syncFolder = it
            }

        // Showing requires limit to be 0 or at least 27 and the remote value to equal the expected
        // string. For example, limit 5 hides the dialog whatever the remote value is, and a
        // negative limit also hides it.
        return if (limit != 0 && limit < 27 || result != c_2.g("", "")) false else true
    }
}
