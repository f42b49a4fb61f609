package app.analytics2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.guide.PolicyLinkSpan
import com.google.firebase.analytics.FirebaseAnalytics
import jaltelor.led.scroller.ledbanner.R

/**
 * The app's logger: analytics events to Firebase Analytics, caught exceptions and log lines, and the small shared
 * helpers its callers reach through it (the app's version name, an activity's content root view, the policy link).
 */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    /** Firebase takes event and parameter names of at most 40 characters. */
    private const val MAX_NAME_LENGTH = 40

    /** When the last interstitial ad was dismissed (ms); 0 until one was. */
    var lastSentTime = 0L

    /** The remote event-logging switch as the splash reads it: -1 until read, 1 when events are logged. */
    var loggingState = -1

    /**
     * Returns the object itself, for Java callers that expect a singleton getter.
     */
    @JvmStatic
    fun getInstance(): AnalyticsLogger = this

    @JvmStatic
    fun recordException(throwable: Throwable) {
        Log.e(TAG, "caught", throwable)
    }

    @JvmStatic
    fun logMessage(message: String) {
        Log.i(TAG, message)
    }

    /** Logs [name] with [params] to Firebase Analytics; the flag is taken as the callers give it. */
    fun logEvent(context: Context, name: String, params: Bundle? = null, flag: Boolean = true) {
        // Long names are cut, not rejected, so the event is still logged under a shortened name.
        FirebaseAnalytics.getInstance(context).logEvent(limitLength(name), params)
    }

    /**
     * A 45-character name keeps its first 40 characters; names of 40 or fewer pass unchanged.
     */
    fun limitLength(name: String): String = if (name.length > MAX_NAME_LENGTH) name.substring(0, MAX_NAME_LENGTH) else name

    /**
     * An empty string is used when the package has no version name.
     */
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The view the activity set as its content (the root of its layout). */
    fun getContentRootView(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /** The small print under a purchase screen's buttons: the usage policy, as a link that opens the policy page. */
    fun setLinkedText(activity: Activity, textView: AppCompatTextView) {
        val text = SpannableString(activity.getString(R.string.Mine_UsagePolicy))
        // The whole string is one link span, so a tap anywhere in it opens the policy.
        text.setSpan(PolicyLinkSpan(activity, textView), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text
        // Without a link movement method, the span would not receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
