package app.callbacks

import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentResultListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import channel.MessageChannel
import channel.Reply
import crashlytics.ReportWithSessionId
import deferred.Deferred
import deferred.Provider
import app.dispatch.DispatchRunnable
import hostapi.HostApi
import jaltelor.led.scroller.ledbanner.activities.GuideActivity
import nativecomponent.NativeComponent
import nativecomponent.NativeComponentProxy
import pigeon.PigeonResults
import scheduling.Uploader
import sync.SyncGuard

/**
 * Adapter implementing several callback interfaces on behalf of [target].
 * Where one callback has more than one behaviour, [kind] selects it.
 */
class DelegatingCallback(
    val target: Any,
    val kind: Int,
) : SyncGuard.CriticalSection, Deferred.AvailabilityHandler, Continuation<Any?, Any?>, MessageChannel.MessageHandler<Any?>, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val activity = target as GuideActivity
        com.google.gson.internal.c_2.g("", "")
        if (activity.pagerAdapter != null) {
            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.userInputEnabled = true
                activity.binding.viewPager.isUserInputEnabled = true
            }

            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.userInputEnabled = true
                val currentItem = activity.binding.viewPager.currentItem
                if (currentItem < activity.pagerAdapter!!.pageCount - 1) {
                    activity.binding.viewPager.b(activity.binding.viewPager.currentItem + 1, true)
                } else {
                    activity.navigateToIap()
                }
            }

            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.binding.viewPager.post(DispatchRunnable(activity, 24))
            }

            if (bundle.containsKey(com.google.gson.internal.c_2.g("", ""))) {
                activity.pendingAutoAdvance = true
            }
        }
    }

    override fun execute(): Any? {
        (target as Uploader).metricsStore.resetMetrics()
        return null
    }

    override fun onAvailable(deferredHandle: Provider) {
        val proxy = target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val nativeProvider = deferredHandle.get() as NativeComponent

        proxy.availableComponent.set(nativeProvider)
    }

    override fun onMessage(message: Any?, reply: Reply<Any?>) {
        val observer = target as HostApi
        com.google.gson.internal.c_2.g("", "")
        val jArgs = message as List<*>
        val previousCookie = jArgs[0] as String
        val wrapped: List<Any?> = try {
            observer.handleValue(previousCookie)
            PigeonResults.wrapResult(null)
        } catch (e: Throwable) {
            PigeonResults.wrapError(e)
        }
        reply.reply(wrapped)
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val success: Boolean
                if (task.isSuccessful) {
                    val result = task.result as ReportWithSessionId
                    val logger = androidx.activity.z_2.h
                    logger.l("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId())
                    val reportFile = result.reportFile()
                    if (reportFile.delete()) {
                        logger.l("Deleted report file: " + reportFile.path)
                    } else {
                        logger.y("Crashlytics could not delete report file: " + reportFile.path, null)
                    }
                    success = true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    success = false
                }
                return success
            }

            else -> {
                val source = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                return null
            }
        }
    }
}
