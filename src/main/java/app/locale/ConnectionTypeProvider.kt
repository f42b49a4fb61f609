/*
 * ConnectionTypeProvider acts as a Gson ObjectConstructor that returns a fresh empty ArrayList
 * from each construct call, shared through INSTANCE, while its companion object holds unrelated
 * static Android helpers. These helpers convert and blend colors in linear light, look up cursor
 * columns, encrypt a file with AES/CBC, style the status bar, and handle locales. setLanguage
 * writes PreferenceKeys.currentLocale, and wrapContextLocale and isRtlLocale read it, so a
 * language change should be made before contexts are wrapped. Several helpers catch and print
 * exceptions and return a fallback value instead of throwing.
 */
package app.locale

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.os.LocaleList
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.os.ConfigurationCompat
import app.language.PreferenceKeys
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.c_2
import config.Config
import jaltelor.led.scroller.ledbanner.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class ConnectionTypeProvider : ObjectConstructor<Any> {

    /**
     * A new list is created on every call, so each collection Gson deserializes gets its own
     * instance to fill.
     */
    override fun construct(): Any {
        return ArrayList<Any?>()
    }

    companion object {
        // Styleable attribute arrays
        @JvmField
        val coordinatorLayoutAttrs = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        /**
         * Code that reads obtainStyledAttributes results indexes them by position in this array,
         * so reordering entries would change which attribute each index reads.
         */
        @JvmField
        val coordinatorLayoutLayoutAttrs = intArrayOf(
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
        )

        /**
         * The class holds no state, so one instance can serve every caller.
         */
        @JvmField
        val INSTANCE = ConnectionTypeProvider()

        @JvmField
        val fragmentContainerViewAttrs = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val fragmentAttrs = intArrayOf(android.R.attr.name, android.R.attr.tag)

        // sRGB component to linear
        @JvmStatic
        fun toLinear(value: Float): Float {
            // Below 0.04045 the curve is linear. For 0.5, ((0.5+0.055)/1.055)^2.4 gives about
            // 0.214.
            return if (value <= 0.04045f) value / 12.92f
            else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        // Linear component to sRGB
        @JvmStatic
        fun toSRGB(value: Float): Float {
            // This is the inverse of toLinear: the exponent is 1/2.4, and the threshold 0.0031308
            // corresponds to toLinear's 0.04045. An input of 0.214 comes back as about 0.5.
            return if (value <= 0.0031308f) value * 12.92f
            else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun wrapContextLocale(context: Context): Context {
            // On API 24 and above the locale applies only to the returned context, so callers must
            // use the return value. Older versions update the existing Resources in place and
            // return the same context.
            return try {
                val locale = PreferenceKeys.currentLocale
                val configuration: Configuration = context.getResources().getConfiguration()
                configuration.setLocale(locale)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.createConfigurationContext(configuration)
                } else {
                    context.getResources()
                        .updateConfiguration(configuration, null)
                    context
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context
            }
        }

        /**
         * Streams fromFile through an AES/CBC/PKCS5Padding cipher into toFile. It returns toFile
         * on success and null when any step throws.
         */
        @JvmStatic
        fun encryptFile(fromFile: File?, toFile: File?): File? {
            try {
                val keyText = ""
                val ivText = ""

                //生成密钥
                val key = SecretKeySpec(
                    keyText.toByteArray(Charsets.UTF_8),
                    "AES"
                )
                //生成密钥向量
                val iv = IvParameterSpec(ivText.toByteArray(Charsets.UTF_8))
                val cipher =
                    Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, key, iv)

                val input = FileInputStream(fromFile)
                val output = FileOutputStream(
                    toFile
                )
                val cipherOutput = CipherOutputStream(output, cipher)
                val buffer = ByteArray(1024)

                var read: Int
                // read returns -1 at end of stream, which ends the loop. Each chunk is at most
                // 1024 bytes.
                while ((input.read(buffer).also { read = it }) >= 0) {
                    cipherOutput.write(buffer, 0, read)
                }
                input.close()
                // Closing the CipherOutputStream writes the final padded block and closes the
                // underlying file stream; without it the output would be cut short.
                cipherOutput.close()
                return toFile
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Interpolates two ARGB colors in linear color space
        @JvmStatic
        fun blendColors(ratio: Float, from: Int, to: Int): Int {
            // Identical colors are returned unchanged, so no rounding drift is introduced.
            if (from == to) {
                return from
            }
            // Alpha is interpolated directly. Only the RGB channels pass through toLinear.
            val fA: Float = (from shr 24 and 0xFF) / 255.0f
            val fR: Float = toLinear((from shr 16 and 0xFF) / 255.0f)
            val fG: Float = toLinear((from shr 8 and 0xFF) / 255.0f)
            val fB: Float = toLinear((from and 0xFF) / 255.0f)
            val tA: Float = (to shr 24 and 0xFF) / 255.0f
            val tR: Float = toLinear((to shr 16 and 0xFF) / 255.0f)
            val tG: Float = toLinear((to shr 8 and 0xFF) / 255.0f)
            val tB: Float = toLinear(((to and 0xFF).toFloat()) / 255.0f)
            // ratio is not clamped: 0 gives from, 1 gives to, and values outside that range
            // extrapolate.
            val a: Float = (tA - fA) * ratio + fA
            val r: Float = (tR - fR) * ratio + fR
            val g: Float = (tG - fG) * ratio + fG
            val b: Float = (tB - fB) * ratio + fB
            // Blending opaque black and white at 0.5 gives a linear value of 0.5. toSRGB turns
            // that into about 0.735, and multiplying by 255 gives 187.5, so each channel becomes
            // 188 (0xBC) and the result is 0xFFBCBCBC.
            val r1: Float = toSRGB(r) * 255.0f
            val g1: Float = toSRGB(g) * 255.0f
            val b1: Float = toSRGB(b) * 255.0f
            val a1 = Math.round(a * 255.0f)
            // a1 can be as high as 255, so shifting it by 24 sets the sign bit. This is the usual
            // representation of an opaque ARGB Int.
            val rgb = (Math.round(r1) shl 16) or (a1 shl 24) or (Math.round(g1) shl 8)
            return Math.round(b1) or rgb
        }

        // Falls back to the backtick-quoted column name
        @JvmStatic
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            // Cursor.getColumnIndex returns -1 for a missing name. Only in that case is the quoted
            // form tried, and getColumnIndexOrThrow throws IllegalArgumentException if that form
            // is missing too.
            val columnIndex = cursor.getColumnIndex(name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            return cursor.getColumnIndexOrThrow("`$name`")
        }

        // Stored value, then SIM country, then system locales, then default locale
        @JvmStatic
        fun getCountryCode(context: Context): String {
            val key = c_2.g("", "")
            val fallback = ""
            // Each later source is consulted only when the value gathered so far is empty.
            // Whichever source first yields a non-empty value is logged and used.
            var country: String? = Config.getString(key, "")
            if (TextUtils.isEmpty(country)) {
                country = ""
            }
            if (!TextUtils.isEmpty(country)) {
                Log.e(c_2.g("", ""), country + c_2.g("", ""))
            } else {
                try {
                    // A service of another type would throw ClassCastException here. The catch
                    // block below absorbs it and clears the country.
                    val systemService = context.getSystemService(c_2.g("", "")) as TelephonyManager?
                    if (systemService != null) {
                        country = systemService.simCountryIso
                        if (TextUtils.isEmpty(country)) {
                            country = ""
                        }
                    } else {
                        country = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    country = ""
                }
                if (!TextUtils.isEmpty(country)) {
                    Log.e(c_2.g("", ""), country + c_2.g("", ""))
                } else {
                    try {
                        // Resources.getSystem reflects the device locales, not any per-app locale
                        // override.
                        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                        if (locales.size() > 0) {
                            country = locales.get(0)?.country
                            if (TextUtils.isEmpty(country)) {
                                country = ""
                            }
                        } else {
                            country = ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        country = ""
                    }
                    if (!TextUtils.isEmpty(country)) {
                        Log.e(c_2.g("", ""), country + c_2.g("", ""))
                    } else {
                        val locale: Locale? = Locale.getDefault()
                        if (locale != null) {
                            country = locale.country
                        }
                        if (locale == null || TextUtils.isEmpty(country)) {
                            country = ""
                        }
                        Log.e(c_2.g("", ""), country + c_2.g("", ""))
                    }
                }
            }
            // The first non-empty value is uppercased, for example "us" becomes "US". If every
            // source came up empty, fallback is returned.
            return if (!TextUtils.isEmpty(country)) country!!.uppercase(Locale.getDefault()) else fallback
        }

        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            // The platform dimen resource is looked up by name. The method returns 0 when the
            // identifier is not found.
            val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
        }

        @JvmStatic
        fun getCurrentLocale(): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above, the first LocaleList entry is the user's top preferred
                // language.
                LocaleList.getDefault().get(0)
            } else {
                Locale.getDefault()
            }
        }

        // Arabic, Farsi, Hebrew (legacy "iw") and Urdu
        @JvmStatic
        fun isRtlLocale(context: Context): Boolean {
            // The check reads the language from PreferenceKeys.currentLocale, not from the
            // context's configuration, so it follows the last setLanguage or startup value.
            val language = PreferenceKeys.currentLocale.language
            return when (language.lowercase(Locale.getDefault())) {
                "ar", "fa", "iw", "ur" -> true
                else -> false
            }
        }

        @JvmStatic
        fun setTransparentStatusBar(activity: Activity?) {
            // A null activity or a null window makes the call a no-op.
            if (activity == null) {
                return
            }
            if (activity.window == null) {
                return
            }
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // These flags let the layout extend under the status bar. Combined with the
            // transparent color this draws content edge to edge, so views may need padding such as
            // getStatusBarHeight.
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            activity.window.statusBarColor = Color.TRANSPARENT
        }

        @JvmStatic
        fun setLanguage(context: Context, index: Int) {
            var preferences: SharedPreferences? = null
            try {
                preferences = context.getSharedPreferences("language_sp", Context.MODE_PRIVATE)
            } catch (e: Exception) {
            }
            if (preferences != null) {
                try {
                    // commit writes the index synchronously, so it is stored before the locale is
                    // resolved.
                    preferences.edit().putInt("language_index", index).commit()
                    val locale: Locale
                    // An index inside PreferenceKeys.languages selects that entry's locale. A
                    // negative or too-large index, such as -1, falls back to the device's current
                    // locale.
                    if (index >= 0) {
                        val languages = PreferenceKeys.languages
                        if (index < languages.size) {
                            locale = languages[index].locale
                        } else {
                            locale = getCurrentLocale()
                        }
                    } else {
                        locale = getCurrentLocale()
                    }
                    PreferenceKeys.currentLocale = locale
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This step runs even when the preferences could not be opened, in which case it uses
            // whatever PreferenceKeys.currentLocale already holds.
            try {
                val configuration = context.resources.configuration
                configuration.setLocale(PreferenceKeys.currentLocale)
                context.applicationContext.createConfigurationContext(configuration)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
