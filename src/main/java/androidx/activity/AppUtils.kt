/*
 * Gathers stateless helpers in one singleton that Java callers reach as statics: sorted-array
 * search, argument checks, a remote-config ad sampling gate, click throttling, saved-language
 * restore, Material elevation updates, tag-gated logging and attribute id arrays for
 * styled-attribute lookups. The state the helpers share lives outside the object.
 * setThrottledClickListener writes two view tags that isThrottleExpired and getViewTimestamp read,
 * and applySavedLanguage sets the global locale in PreferenceKeys. The object also acts as a Gson
 * ObjectConstructor that hands out a new sorted map on each call.
 */
package androidx.activity

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewFeature
import app.language.PreferenceKeys
import app.locale.ConnectionTypeProvider
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.c_2
import config.Config
import jaltelor.led.scroller.ledbanner.R
import org.json.JSONObject
import java.util.TreeMap

object AppUtils : ObjectConstructor<Any> {
    /**
     * Exposes the singleton as a static field so Java code can pass it where an ObjectConstructor
     * is expected.
     */
    @JvmField
    val instance = this

    /**
     * Returns a fresh empty TreeMap on each call, so built maps never share entries and iterate in
     * key order; keys must be mutually comparable or filling the map throws.
     */
    override fun construct(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * Searches the first contentSize entries, which must be sorted ascending, and returns a
     * matching index or, when the value is absent, the bitwise inverse of its insertion point.
     * With [1, 3, 5] and value 4, mid 1 moves low to 2, mid 2 moves high to 1, and the result is
     * inv(2) = -3. With duplicates, any matching index may come back.
     */
    @JvmStatic
    fun binarySearchInt(contentSize: Int, array: IntArray, value: Int): Int {
        var low = 0
        var high = contentSize - 1

        while (low <= high) {
            // The unsigned shift halves the sum without going negative even if low + high
            // overflows Int.
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                midVal > value -> high = mid - 1
                else -> return mid
            }
        }
        // low is where the value would be inserted; inverting it makes every miss negative, so a
        // miss at position 0 yields -1 rather than colliding with a hit at 0.
        return low.inv()
    }


    /**
     * Same search over a LongArray, with the array and size arguments in the opposite order from
     * binarySearchInt; results follow the same found-index or inverted-insertion-point rule.
     */
    @JvmStatic
    fun binarySearchLong(array: LongArray, contentSize: Int, value: Long): Int {
        var low = 0
        var high = contentSize - 1

        while (low <= high) {
            val mid = (low + high) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> low = mid + 1
                midVal > value -> high = mid - 1
                else -> return mid
            }
        }
        return low.inv()
    }

    /**
     * Appends null for a missing owner, otherwise the class's short name, an opening brace and the
     * identity hash in hex, such as MainActivity{1a2b3c.
     */
    @JvmStatic
    fun appendObjectTag(buffer: java.lang.StringBuilder, owner: LifecycleOwner?) {
        if (owner == null) {
            buffer.append("null")
        } else {
            var name: String = owner::class.java.simpleName
            // Anonymous classes have an empty simple name, so the part of the full binary name
            // after the last dot is used instead, such as Outer$1.
            if (name.isEmpty()) {
                val fullName: String = owner::class.java.getName()
                val lastDotIndex = fullName.lastIndexOf('.')
                name = if (lastDotIndex > 0) fullName.substring(lastDotIndex + 1) else fullName
            }
            buffer.append(name)
            buffer.append('{')
            buffer.append(Integer.toHexString(System.identityHashCode(owner)))
        }
    }

    @JvmStatic
    fun checkArgument(errorMessage: String, condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) {
            throw NullPointerException("Argument must not be null")
        }
    }

    // Rates are stored out of 10000; a missing entry means always show.
    @JvmStatic
    fun shouldShowAdByRate(context: Context, serverKey: String, adKey: String): Boolean {
        // Any parse failure below, such as malformed JSON or a non-integer rate, also leaves this
        // starting value in place.
        var percent = 10000
        try {
            val jsonString = Config.getString("ad_config_rate", "{}")
            if (jsonString.isNotEmpty()) {
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.has(serverKey)) {
                    val innerJson = jsonObject.getJSONObject(serverKey)
                    if (innerJson.has(adKey)) {
                        percent = innerJson.getInt(adKey)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // random is uniform over 0..9999, so a rate of 2500 passes for about a quarter of calls, 0
        // never passes, and any rate of 10000 or more always passes.
        val random = (Math.random() * 10000).toInt()
        return percent > random
    }

    // Tag 1123460103 holds the last click time, tag 1123461123 the throttle interval.
    @JvmStatic
    fun isThrottleExpired(view: View): Boolean {
        // Falls back to a 600 ms interval when the interval tag is unset.
        val currentTime = System.currentTimeMillis()
        val lastClickTime = getViewTimestamp(view)
        val throttleTime = view.getTag(1123461123)?.let { it as Long } ?: 600L

        // A current time earlier than the stored one, as after a clock change, counts as expired,
        // so clicks are not blocked until the clock catches up. With a last click at 1000 and an
        // interval of 600, a click at 1500 is rejected and one at 1600 passes.
        if (currentTime < lastClickTime || currentTime - lastClickTime >= throttleTime) {
            return true
        }
        return false
    }

    /**
     * Stores the interval before installing the listener so isThrottleExpired reads 600 rather
     * than its fallback; the new listener replaces any set earlier on the view.
     */
    @JvmStatic
    fun <T : View> setThrottledClickListener(view: T, onClick: (T) -> Unit) {
        view.setTag(1123461123, 600L)
        view.setOnClickListener {
            if (isThrottleExpired(view)) {
                // The click time is recorded before the callback runs, so a click whose callback
                // throws still starts a new throttle window.
                view.setTag(1123460103, System.currentTimeMillis())
                onClick.invoke(view)
            }
        }
    }

    /**
     * Forwards to AppUtils2 with no logic of its own.
     */
    @JvmStatic
    fun isBuildExpired(context: Context): Boolean = AppUtils2.isBuildExpired(context)

    @JvmStatic
    fun getViewTimestamp(view: View): Long {
        // With no stored time, the fallback of -601 makes currentTime minus it exceed 600, so the
        // first click on a view always passes.
        return view.getTag(1123460103)?.let { it as Long } ?: -601L
    }

    @JvmStatic
    fun createCornerTreatment(type: Int): CornerTreatment {
        return when (type) {
            // Any type other than 1 gives a rounded corner.
            0 -> RoundedCornerTreatment()
            1 -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }
    }

    @JvmStatic
    fun truncate(text: String): String {
        // Texts of 124 characters or more are cut to 124 and get three dots, so a 200-character
        // string becomes 127 characters and one of exactly 124 still grows by the dots.
        return if (text.length >= 124) {
            text.substring(0, 124) + "..."
        } else {
            text
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        c_2.g("VXQfaTQ-", "1YhP3Bfn")
        val displayMetrics = context.resources.displayMetrics
        // Adding 0.5 before truncation rounds positive results to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (dp * displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun withAdPubPrefix(id: String): String {
        // An already prefixed id is returned unchanged, so applying this twice gives the same
        // result; 123 becomes ca-app-pub-123.
        return if (id.startsWith("ca-app-pub-")) {
            id
        } else {
            "ca-app-pub-$id"
        }
    }

    /**
     * Reads the saved language index, resolves it to a locale and stores that locale in
     * PreferenceKeys.currentLocale, returning the saved index or -1.
     */
    @JvmStatic
    fun applySavedLanguage(context: Context): Int {
        val defaultLanguageIndex = -1

        // A failure to open the preferences leaves sp null, which falls through to the default
        // index and the current locale.
        val sp = try {
            context.getSharedPreferences("language_sp", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            null
        }

        var languageIndex = defaultLanguageIndex
        try {
            val savedIndex = sp?.getInt("language_index", defaultLanguageIndex) ?: defaultLanguageIndex
            val locale = if (savedIndex >= 0) {
                val languageList = PreferenceKeys.languages
                // An index past the end of the language list falls back to the current locale, yet
                // the saved index itself is returned: with five languages and a saved 7, the
                // locale is the current one and 7 comes back.
                if (savedIndex < languageList.size) {
                    languageList[savedIndex].locale
                } else {
                    ConnectionTypeProvider.getCurrentLocale()
                }
            } else {
                ConnectionTypeProvider.getCurrentLocale()
            }

            PreferenceKeys.currentLocale = locale
            // The index is recorded only after the locale is set, so an exception above returns -1
            // and leaves the global locale untouched.
            languageIndex = savedIndex
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return languageIndex
    }

    /**
     * Thin wrappers so Java callers reach the lifecycle scope extension and the WebView feature
     * check as static calls.
     */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun isFeatureEnabled(feature: String): Boolean = WebViewFeature.isFeatureSupported(feature)

    @JvmStatic
    fun isMediaUri(uri: Uri?): Boolean {
        // True only for content URIs whose authority is exactly media; a null uri or any other
        // scheme or authority gives false.
        return if (uri != null) "content" == uri.scheme && "media" == uri.authority else false
    }

    @JvmStatic
    fun interleave(first: String, second: String): String {
        // first must be the same length as second or exactly one character longer; "ace" with "bd"
        // gives "abcde".
        if (first.length - second.length !in 0..1) {
            throw IllegalArgumentException("Invalid input received")
        } else {
            val builder = StringBuilder(first.length + second.length)
            // Characters of first land at positions 0, 2, 4 and so on; the length check guarantees
            // second runs out at most one step before first.
            for (i in first.indices) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }

            return builder.toString()
        }
    }

    @JvmStatic
    fun getOrientedScreenHeight(context: Context): Int {
        val resources = context.resources
        // Any orientation other than portrait, including undefined, reads the width instead; a
        // 1080 by 2400 portrait display gives 2400.
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resources.displayMetrics.heightPixels
        } else {
            resources.displayMetrics.widthPixels
        }
    }

    @JvmStatic
    fun refreshBackgroundOffset(view: View) {
        // Backgrounds that are not MaterialShapeDrawable are left alone.
        val background = view.background
        if (background is MaterialShapeDrawable) {
            updateParentOffset(view, background)
        }
    }

    // Sums the elevation of all ancestor views into the drawable's state.
    @JvmStatic
    fun updateParentOffset(view: View, background: MaterialShapeDrawable) {
        if (background.isElevationOverlayEnabled) {
            var parentOffset = 0f
            var parent = view.parent
            // The walk stops at the first parent that is not a View, such as the window root, and
            // the view's own elevation is not added.
            while (parent is View) {
                parentOffset += ViewCompat.getElevation(parent as View)
                parent = parent.parent
            }

            // The drawable updates its elevation only when the sum has changed, so repeated refreshes
            // with the same value cost nothing.
            if (background.parentAbsoluteElevation != parentOffset) {
                background.parentAbsoluteElevation = parentOffset
            }
        }
    }

    /**
     * Shared zero-length arrays let callers return an empty result without allocating; having no
     * elements, they cannot be altered through sharing.
     */
    @JvmField
    val emptyInts = intArrayOf()
    @JvmField
    val emptyLongs = longArrayOf()
    @JvmField
    val emptyObjects = arrayOf<Any>()

    /**
     * Each attribute id array here is meant for styled-attribute lookups, where a value's index in
     * the result equals its position in the array, so reordering entries shifts every index a
     * reader uses.
     */
    @JvmField
    val lottieAttrs = intArrayOf(
        R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition, R.attr.lottie_colorFilter,
        R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes,
        R.attr.lottie_fileName, R.attr.lottie_ignoreDisabledSystemAnimations,
        R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress,
        R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount,
        R.attr.lottie_repeatMode, R.attr.lottie_speed,
        R.attr.lottie_url
    )

    @JvmField
    val drawableAttrs = intArrayOf(
        android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
        android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
    )

    @JvmField
    val itemAttrs = intArrayOf(android.R.attr.id, android.R.attr.drawable)

    @JvmField
    val transitionAttrs = intArrayOf(
        android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible
    )

    /**
     * Used both for the isLoggable check and as the tag on every message the log helpers write.
     */
    private const val LOG_TAG = "FirebaseCrashlytics"

    @JvmField
    val titleAttrs = intArrayOf(
        R.attr.title
    )

    /**
     * INFO and higher levels always pass, so logWarning always writes; DEBUG and VERBOSE pass only
     * when the platform has this tag enabled at that level.
     */
    fun isLogEnabled(level: Int): Boolean {
        return Log.INFO <= level || Log.isLoggable(LOG_TAG, level)
    }

    fun logDebug(message: String) {
        if (isLogEnabled(Log.DEBUG)) {
            Log.d(LOG_TAG, message, null)
        }
    }

    fun logVerbose(message: String) {
        if (isLogEnabled(Log.VERBOSE)) {
            Log.v(LOG_TAG, message, null)
        }
    }

    fun logWarning(message: String, throwable: Throwable?) {
        if (isLogEnabled(Log.WARN)) {
            Log.w(LOG_TAG, message, throwable)
        }
    }

    @JvmField
    val roundedViewAttrs = intArrayOf(
        jaltelor.led.scroller.ledbanner.R.attr.rv_bottomLeftRadius,
        jaltelor.led.scroller.ledbanner.R.attr.rv_bottomRightRadius,
        jaltelor.led.scroller.ledbanner.R.attr.rv_halfRoundCorner,
        jaltelor.led.scroller.ledbanner.R.attr.rv_radius,
        jaltelor.led.scroller.ledbanner.R.attr.rv_topLeftRadius,
        jaltelor.led.scroller.ledbanner.R.attr.rv_topRightRadius
    )

    @JvmField
    val arrowViewAttrs = intArrayOf(
        jaltelor.led.scroller.ledbanner.R.attr.arrowHeight,
        jaltelor.led.scroller.ledbanner.R.attr.arrowInCenter,
        jaltelor.led.scroller.ledbanner.R.attr.arrowInTop,
        jaltelor.led.scroller.ledbanner.R.attr.arrowPadding,
        jaltelor.led.scroller.ledbanner.R.attr.arrowRadius,
        jaltelor.led.scroller.ledbanner.R.attr.arrowWidth,
        jaltelor.led.scroller.ledbanner.R.attr.bgColor,
        jaltelor.led.scroller.ledbanner.R.attr.bgRadius
    )

    @JvmField
    val pageAttrs = intArrayOf(
        jaltelor.led.scroller.ledbanner.R.attr.fromPage,
        jaltelor.led.scroller.ledbanner.R.attr.isNewMain
    )

    @JvmField
    val cornerRadiusAttrs = intArrayOf(
        jaltelor.led.scroller.ledbanner.R.attr.bottomLeftRadius,
        jaltelor.led.scroller.ledbanner.R.attr.bottomRightRadius,
        jaltelor.led.scroller.ledbanner.R.attr.topLeftRadius,
        jaltelor.led.scroller.ledbanner.R.attr.topRightRadius
    )
}

/** The throttled click listener of [AppUtils], as an extension. */
fun <T : View> T.setThrottledClickListener(block: (T) -> Unit) = AppUtils.setThrottledClickListener(this, block)
