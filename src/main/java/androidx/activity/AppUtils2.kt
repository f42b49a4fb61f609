package androidx.activity

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.analytics2.NetworkUtils
import com.google.android.material.resources.MaterialAttributes
import com.google.gson.internal.ObjectConstructor

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.ConcurrentSkipListMap

import jaltelor.led.scroller.ledbanner.R

open class AppUtils2 : ObjectConstructor<Any> {

    companion object {
        @JvmField
        val INTERPOLATOR_NAMES: Array<String?> = arrayOf<String?>(
                "standard",
                "accelerate",
                "decelerate",
                "linear"
            )

        @JvmStatic
        @Throws(IOException::class)
        fun writeStringToFile(file: File?, text: String) {
            val bytes: ByteArray = text.toByteArray(Charsets.UTF_8)
            FileOutputStream(file).use {
                it.write(bytes)
            }
        }

        /**
         * Maps a zero-based index to its value in 1..6, falling back to 1.
         */
        @JvmStatic
        fun findValueForIndex(index: Int): Int {
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == index) {
                    return value
                }
            }
            return 1
        }

        /**
         * Returns 0 if the permission and its app op are granted, -1 if the permission is denied
         * and -2 if the app op is denied.
         */
        @JvmStatic
        fun checkAppPermission(context: Context, permString: String): Int {
            val myPid: Int = Process.myPid()
            val myUid: Int = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(permString, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
                return -1
            }
            val op: String? = AppOpsManagerCompat.permissionToOp(permString)
            if (op == null) {
                return 0
            }
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            val ownUid: Int = Process.myUid()
            val ownPackageName: String? = context.packageName
            var mode: Int
            if (ownUid == myUid && ownPackageName == packageName) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appOpsManager: AppOpsManager = context.getSystemService(AppOpsManager::class.java)
                    mode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                    if (mode == AppOpsManager.MODE_ALLOWED) {
                        mode = appOpsManager.checkOpNoThrow(op, myUid, context.opPackageName)
                    }
                } else {
                    mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
                }
            } else {
                mode = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
            }
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return -2
            }
            return 0
        }

        @JvmStatic
        fun clampFloat(value: Float, min: Float, max: Float): Float {
            if (value < min) {
                return min
            } else if (value > max) {
                return max
            } else {
                return value
            }
        }

        @JvmStatic
        fun clampInt(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            } else if (value > max) {
                return max
            } else {
                return value
            }
        }

        @JvmStatic
        fun applyAlphaToColor(overlayColor: Int, alpha: Int): Int {
            return ColorUtils.setAlphaComponent(overlayColor, (alpha * Color.alpha(overlayColor)) / 255)
        }

        @JvmStatic
        fun isBuildExpired(context: Context): Boolean {
            val currentTimeMillis: Long
            return try {
                currentTimeMillis = (context.getResources().getInteger(R.integer.build_time)
                    .toLong() * 10000)
                currentTimeMillis > System.currentTimeMillis()
            } catch (e: Exception) {
                e.printStackTrace()
                (0).toLong() > System.currentTimeMillis()
            }
        }

        @JvmStatic
        fun findViewByIdRecursive(id: Int, v: View?): View? {
            if (v !is ViewGroup) {
                return null
            }
            val viewGroup: ViewGroup = v
            val childCount: Int = viewGroup.childCount
            var i = 0
            while (i < childCount) {
                val v2: View? = viewGroup.getChildAt(i).findViewById(id)
                if (v2 != null) {
                    return v2
                }
                i = i + 1
            }
            return null
        }

        @JvmStatic
        fun resolveColorAttr(attrColor: Int, view: View): Int {
            val context: Context = view.context
            val typedValue: TypedValue = MaterialAttributes.resolveTypedValueOrThrow(view, attrColor)
            val resourceId: Int = typedValue.resourceId
            return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else typedValue.data
        }

        @JvmStatic
        fun resolveColorAttrOrDefault(context: Context, attrColor: Int, colorDefault: Int): Int {
            val valueOrNull: TypedValue? = MaterialAttributes.resolve(context, attrColor)
            return if (valueOrNull != null) {
                val resourceId: Int = valueOrNull.resourceId
                if (resourceId != 0) ContextCompat.getColor(context, resourceId) else valueOrNull.data
            } else null ?: colorDefault
        }

        @JvmStatic
        fun httpPost(context: Context?, url: String?, params: String?): String? {
            if (!NetworkUtils.isNetworkConnected(context)) {
                return ""
            }
            val stringBuffer: StringBuffer = StringBuffer()
            var httpURLConnection: HttpURLConnection? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            var outputStream: OutputStream? = null
            try {
                var requestUrl: URL = URL(url)
                httpURLConnection = requestUrl.openConnection() as HttpURLConnection

                httpURLConnection.setConnectTimeout(10000)
                httpURLConnection.setReadTimeout(10000)
                httpURLConnection.setDoOutput(true)
                httpURLConnection.setDoInput(true)
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                httpURLConnection.setRequestProperty("Charset", "utf-8")
                if (!TextUtils.isEmpty(params)) {
                    httpURLConnection.setRequestMethod("POST")
                    outputStream = httpURLConnection.getOutputStream()
                    var body: ByteArray? = params!!.toByteArray(Charset.defaultCharset())
                    outputStream.write(body)
                    outputStream.flush()
                }
                val string: String = "getResponseCode:" + httpURLConnection.getResponseCode()
                Log.d("AppUtils2", string)
                if (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode()) {
                    val inputStream: InputStream? = httpURLConnection.getInputStream()
                    inputStreamReader = InputStreamReader(inputStream)
                    bufferedReader = BufferedReader(inputStreamReader, 8192)
                    while (true) {
                        val readLine: String? = bufferedReader.readLine()
                        if (readLine == null) {
                            break
                        } else {
                            stringBuffer.append(readLine)
                        }
                    }
                }
                return stringBuffer.toString()
            } catch (th: Throwable) {
                th.printStackTrace()
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close()
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close()
                    }
                    if (inputStreamReader != null) {
                        inputStreamReader.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect()
                }
            }
            return ""
        }

        /**
         * Returns today's date as a yyyyMMdd integer.
         */
        @JvmStatic
        fun currentDateAsInt(): Int {
            val timeZone = TimeZone.getTimeZone(com.google.gson.internal.c_2.g("",
                ""))
            val c = Calendar.getInstance(timeZone);
            return (c.get(Calendar.YEAR)) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH)
        }

        @JvmStatic
        fun dateIntToMillis(dateInt: Int): Long {
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, dateInt / 10000)
            cal.set(Calendar.MONTH, (dateInt % 10000) / 100 - 1)
            cal.set(Calendar.DAY_OF_MONTH, dateInt % 100)
            return cal.timeInMillis
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            if (color == 0) {
                return false; // Fully transparent
            }
            val luminance: Double = ColorUtils.calculateLuminance(color)

            return luminance > 0.5
        }

        @JvmStatic
        fun setColorAlpha(alpha: Float, baseColor: Int, overlayColor: Int): Int {
            val overlayAlpha: Int = Math.round(Color.alpha(overlayColor) * alpha)
            return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, overlayAlpha), baseColor)
        }

        @JvmStatic
        fun logVerbose(message: String?) {
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun logWarning(message: String?) {
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFileText(file: File?): String? {
            return InputStreamReader(FileInputStream(file), Charsets.UTF_8).use {
                val stringWriter = StringWriter()
                it.copyTo(stringWriter)
                stringWriter.toString()
            }
        }

        @JvmStatic
        fun <T> singletonSet(element: T?): MutableSet<T?>? {
            return Collections.singleton(element)
        }
    }

    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }
}
