package app.dispatch

import android.os.Build
import android.util.Log

import abt.AbtException
import analytics.AnalyticsConnection
import app.rate.RateManager
import bridge.PlatformApi
import cache.ConfigContainer
import common.Initializer
import common.wrapError
import config.RemoteSettings
import crash.AnalyticsEventListener
import crash.AnalyticsProxy
import deferred.ComponentProvider
import deferred.LazyComponent
import events.BlockingEventLogger
import events.BreadcrumbEventReceiver
import guard.StoreGuard
import messaging.MessageChannel
import messaging.ReplyCallback
import paths.PathMessages
import paths.PathProviderImpl
import store.StoreTask

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import jaltelor.led.scroller.ledbanner.MyApp

import org.json.JSONException

/**
 * Implements several callback interfaces at once; for the ones that branch on kind, the target
 * type must match the kind used.
 */
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : StoreGuard.GuardedAction<Any?>, androidx.activity.result.ActivityResultCallback<Any?>, LazyComponent.ReadyHandler<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, MessageChannel.Receiver<Any?>,
    Initializer.Listener {

    override fun onInitialized() {
        val app = target as MyApp
        // Runs on the IO dispatcher in GlobalScope, so the work is not cancelled with any
        // lifecycle and does not block the caller.
        GlobalScope.launch(Dispatchers.IO) {
            app.initInBackground()
        }
    }

    override fun onActivityResult(t: Any?) {
        when (kind) {
            2 -> {
                val addPicture = target as (File) -> Unit
                val success = t as Boolean?
                val file = com.google.fb.a_2.a
                if (file != null) {
                    // Throws if the result is null while a file is pending; a false result leaves
                    // the file unadded.
                    if (success!!) {
                        addPicture(file)
                    }
                }
            }

            else -> (target as RateManager).run {
                // From API 29 the result is reported as granted without reading the result map.
                if (Build.VERSION.SDK_INT >= 29) {
                    listener?.onResult(true)
                } else {
                    val granted = (t as Map<*, *>)[com.google.gson.internal.c_2.g(
                        "JG5QcitpCC4HZR5tPXMRaQxuGVccSR9FL0UyVHBSNEEJX2dUC1ItR0U=",
                        "pj5zAUwx")] as Boolean?
                    listener?.onResult(granted ?: false)
                }
            }
        }
    }

    override fun execute(): Any? {
        return (target as StoreTask).execute()
    }

    override fun onReady(provider: ComponentProvider<Any?>) {
        val proxy = target as AnalyticsProxy
        val logger = androidx.activity.z_2.h
        logger.l("AnalyticsConnector now available.")
        val connector = provider.get() as AnalyticsConnection
        val originLogger = androidx.lifecycle.t(connector)
        val listener = AnalyticsEventListener()
        // "clx" is tried first; "crash" is only the fallback when that registration returns null.
        var handle = connector.registerListener("clx", listener)
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                    null)
            }
            handle = connector.registerListener("crash", listener)
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                    "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                    null)
            }
        }
        if (handle != null) {
            logger.l("Registered Firebase Analytics listener.")
            val breadcrumbReceiver = BreadcrumbEventReceiver()
            val blockingLogger = BlockingEventLogger(originLogger, TimeUnit.MILLISECONDS)
            // All fields are swapped under the proxy's lock so handlers collected before this
            // point are moved to the receiver together with the new sinks.
            synchronized(proxy) {
                for (handler in proxy.breadcrumbHandlers) {
                    breadcrumbReceiver.register(handler)
                }
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.eventLogger = blockingLogger
                proxy.breadcrumbSource = breadcrumbReceiver
                proxy.eventLogger = blockingLogger
            }
        } else {
            logger.y("Could not register Firebase Analytics listener; a listener is already registered.", null)
        }
    }

    override fun onMessage(t: Any?, p1: ReplyCallback<Any?>) {
        when (kind) {
            7 -> {
                val api = target as PlatformApi
                val args = t as List<*>
                // The message must be a list with at least two string entries, otherwise this
                // throws before the try and no reply is sent.
                val first = args[0] as String
                val second = args[1] as String
                val wrapped = try {
                    api.handle(first, second)
                    // A single null entry marks success; failures are sent as the wrapped error
                    // instead.
                    listOf<Any?>(null)
                } catch (e: Throwable) {
                    wrapError(e)
                }
                p1.send(wrapped)
            }

            else -> {
                val api = target as PathMessages.PathApi
                var list: ArrayList<Any?> = ArrayList()
                try {
                    val externalFilesDir = (api as PathProviderImpl).context.getExternalFilesDir(null)
                    // The path may be null when external storage is not available; it is sent as
                    // null, not as an error.
                    list.add(0, externalFilesDir?.absolutePath)
                } catch (e: Throwable) {
                    list = PathMessages.wrapError(e)
                }
                p1.send(list)
            }
        }
    }

    override fun then(p0: Task<Any?>): Any? {
        when (kind) {
            4 -> (target as TaskCompletionSource<Any?>).run {
                if (p0.isSuccessful) {
                    trySetResult(p0.result)
                } else if (p0.exception != null) {
                    trySetException(p0.exception!!)
                }
                return null
            }

            else -> (target as RemoteSettings).run {
                if (p0.isSuccessful) {
                    val cache = fetchedCache
                    // The cached task is reset under the cache lock before storage is cleared, so
                    // readers do not get the stale cached value.
                    synchronized(cache) { cache.cachedTask = Tasks.forResult(null) }
                    cache.storage.clear()
                    if (p0.result != null) {
                        val experiments = (p0.result as ConfigContainer).experiments
                        val abt = abTesting
                        if (abt != null) {
                            try {
                                abt.replaceExperiments(RemoteSettings.toExperimentMaps(experiments))
                            } catch (e: JSONException) {
                                Log.e("FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.", e)
                            } catch (e: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                    // True means the fetched task succeeded, even when its result was null or
                    // experiments could not be updated.
                    return true
                }
                return false
            }
        }
    }

    override fun then(p0: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.b_2.a_2)
    }
}
