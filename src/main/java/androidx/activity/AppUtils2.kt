package androidx.activity

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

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

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import jaltelor.led.scroller.ledbanner.R

open class AppUtils2 : ObjectConstructor<Any>, d1.c_2, u9.z_2 {

    companion object {
        @JvmField
        val INTERPOLATOR_NAMES: Array<String?> = arrayOf<String?>(
                "standard",
                "accelerate",
                "decelerate",
                "linear"
            )

        /**
         * Runs [block] directly in the caller and completes [r] with its result,
         * returning [COROUTINE_SUSPENDED] if it has not finished yet.
         */
        @JvmStatic
        fun startUndispatched(r: rd.w_2, receiver: rd.w_2, block: (Any?, Any?) -> Any?): Any? {
            var obj: Any?
            try {
                obj = block(receiver, r)
            } catch (e: Throwable) {
                obj = md.t(false, e)
            }
            if (obj === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            } else {
                val state: Any? = r.Z(obj)
                if (state === md.m1_2.b) {
                    return COROUTINE_SUSPENDED
                } else {
                    if (state is md.t) {
                        throw state.a
                    }
                    return md.m1_2.a(state)
                }
            }
        }

        @JvmStatic
        fun throwOnFailure(obj: Any?) {
            if (obj is qc.f_2.a_2) {
                throw obj.b
            }
        }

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

        @JvmStatic
        fun wrapCancellable(continuation: md.j_2<*>): m0.e<*> {
            return m0.e(continuation)
        }

        @JvmStatic
        fun reportUndelivered(function1: (Any?) -> Unit, undeliveredElement: Any?, context: CoroutineContext) {
            val undeliveredElementSafely = callUndeliveredElementSafely(
                function1,
                undeliveredElement,
                null
            )
            if (undeliveredElementSafely != null) {
                md.b0_2.a(context, undeliveredElementSafely)
            }
        }

        @JvmStatic
        fun callUndeliveredElementSafely(function1: (Any?) -> Unit, undeliveredElement: Any?, undeliveredException: q3.a_2?): q3.a_2? {
            try {
                function1(undeliveredElement)
            }
            catch (e: Throwable) {
                if (undeliveredException == null || undeliveredException.cause === e) {
                    return q3.a_2("Exception in undelivered element handler for $undeliveredElement", e)
                }
                undeliveredException.addSuppressed(e)
            }
            return undeliveredException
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
            if (context.checkPermission(permString, myPid, myUid) == -1) {
                return -1
            }
            val op: String? = f0.i_2.d(permString)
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
            val myUid2: Int = Process.myUid()
            val packageName2: String? = context.packageName
            var mode: Int
            if (myUid2 == myUid && packageName2 == packageName) {
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager: AppOpsManager = f0.j_2.c(context)
                    mode = f0.j_2.a(appOpsManager, op, Binder.getCallingUid(), packageName)
                    if (mode == 0) {
                        mode = f0.j_2.a(appOpsManager, op, myUid, f0.j_2.b(context))
                    }
                } else {
                    mode = f0.i_2.c(f0.i_2.a(context, AppOpsManager::class.java), op, packageName)
                }
            } else {
                mode = f0.i_2.c(f0.i_2.a(context, AppOpsManager::class.java), op, packageName)
            }
            if (mode != 0) {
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
            return j0.a_2.d(overlayColor, (alpha * Color.alpha(overlayColor)) / 255)
        }

        @JvmStatic
        fun createFailure(exception: Throwable): qc.f_2.a_2 {
            return qc.f_2.a_2(exception)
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
            val typedValue: TypedValue = s7.b_2.c(view.context, attrColor, view.javaClass.canonicalName)
            val resourceId: Int = typedValue.resourceId
            return if (resourceId != 0) g0.a_2.getColor(context, resourceId) else typedValue.data
        }

        @JvmStatic
        fun resolveColorAttrOrDefault(context: Context, attrColor: Int, colorDefault: Int): Int {
            val valueOrNull: TypedValue? = s7.b_2.a(context, attrColor)
            return if (valueOrNull != null) {
                val resourceId: Int = valueOrNull.resourceId
                if (resourceId != 0) g0.a_2.getColor(context, resourceId) else valueOrNull.data
            } else null ?: colorDefault
        }

        @JvmStatic
        fun httpPost(context: Context?, url: String?, params: String?): String? {
            if (!ub.g_2.a(context)) {
                return ""
            }
            val stringBuffer: StringBuffer = StringBuffer()
            var httpURLConnection: HttpURLConnection? = null
            var inputStreamReader: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            var outputStream: OutputStream? = null
            try {
                var url2: URL = URL(url)
                httpURLConnection = url2.openConnection() as HttpURLConnection

                httpURLConnection.setConnectTimeout(10000)
                httpURLConnection.setReadTimeout(10000)
                httpURLConnection.setDoOutput(true)
                httpURLConnection.setDoInput(true)
                httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                httpURLConnection.setRequestProperty("Charset", "utf-8")
                if (!TextUtils.isEmpty(params)) {
                    httpURLConnection.setRequestMethod("POST")
                    outputStream = httpURLConnection.getOutputStream()
                    var b: ByteArray? = params!!.toByteArray(Charset.defaultCharset())
                    outputStream.write(b)
                    outputStream.flush()
                }
                ub.a_2.p()
                val string: String = "getResponseCode:" + httpURLConnection.getResponseCode()
                ub.a_2.u(string)
                if (200 == httpURLConnection.getResponseCode()) {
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
         * Takes the cancellable continuation cached in a dispatched continuation for reuse,
         * or creates a new one.
         */
        @JvmStatic
        fun getOrCreateCancellable(delegate: Continuation<*>): md.j_2<*> {
            if (delegate !is rd.i_2) {
                return md.j_2(1, delegate)
            }
            val j = rd.i_2.j
            var cached: md.j_2<*>? = null
            while (true) {
                val state: Any? = j.get(delegate)
                if (state == null) {
                    j.set(delegate, rd.j_2.b)
                    cached = null
                    break
                }
                if (state is md.j_2<*>) {
                    // Retry the swap while the slot still holds the same continuation
                    var claimed = false
                    while (true) {
                        if (j.compareAndSet(delegate, state, rd.j_2.b)) {
                            claimed = true
                            break
                        }
                        if (j.get(delegate) !== state) {
                            claimed = false
                            break
                        }
                    }
                    if (claimed) {
                        cached = state
                        break
                    }
                    continue
                }
                if (state !== rd.j_2.b && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (cached != null) {
                val stateUpdater = md.j_2.i
                val cachedState: Any? = stateUpdater.get(cached)
                val reusable: Boolean
                if (cachedState is md.s_2 && cachedState.d != null) {
                    cached.m()
                    reusable = false
                } else {
                    md.j_2.h.set(cached, 536870911)
                    stateUpdater.set(cached, md.b_2.b)
                    reusable = true
                }
                if (reusable) {
                    return cached
                }
            }
            return md.j_2(2, delegate)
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
            cal.set(Calendar.MONTH, (dateInt % 10000) / 100)
            cal.set(Calendar.DAY_OF_MONTH, dateInt % 100)
            return cal.timeInMillis
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            if (color == 0) {
                return false; // Fully transparent
            }
            val luminance: Double = j0.a_2.b(color)

            return luminance > 0.5
        }

        @JvmStatic
        fun setColorAlpha(alpha: Float, baseColor: Int, overlayColor: Int): Int {
            val overlayAlpha: Int = Math.round(Color.alpha(overlayColor) * alpha)
            return j0.a_2.c(j0.a_2.d(overlayColor, overlayAlpha), baseColor)
        }

        @JvmStatic
        fun logVerbose(message: String?) {
            if (Log.isLoggable("InstallReferrerClient", 2)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun logWarning(message: String?) {
            if (Log.isLoggable("InstallReferrerClient", 5)) {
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

    override fun a(value: Any?, fallback: Any?): Any? {
        return value ?: fallback
    }

    override fun b(): Long {
        return rb.a_2.M(SystemClock.elapsedRealtime(), ld.c_2.MILLISECONDS)
    }

    override fun c(value: Any?): Any? {
        return value!!
    }

    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    override fun d(): Long {
        return System.currentTimeMillis()*1000
    }
}
